package com.norretia.video.laikan.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {

    /**
     * 渠道号: the UMENG_CHANNEL meta-data of the application in the manifest; null when absent.
     */
    fun getChannel(context: Context): String? {
        return try {
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            appInfo.metaData?.get("UMENG_CHANNEL")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
