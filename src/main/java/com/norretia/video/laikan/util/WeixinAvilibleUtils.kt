/*
 * Reports whether a package with one fixed name is installed by scanning the info of installed
 * packages for an exact name match.
 */
package com.norretia.video.laikan.util

import android.content.Context
import android.content.pm.PackageInfo

class WeixinAvilibleUtils {
    /**
     * 判断微信是否安装了
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        val pinfo: List<PackageInfo> =
            packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        for (i in pinfo.indices) {
            val pn = pinfo[i].packageName
            if (pn.equals("com.tencent.mm")) {
                return true
            }
        }

        // Reached only when no listed package name matches, including when the list is empty.
        return false
    }
}
