package com.norretia.video.laikan.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.norretia.video.laikan.util.MmkvUtil

/**
 * 打开协议等网页：地址取自 MMKV 里以 key 保存的协议地址(SplashActivity.configUrl 写入)
 */
object WmWebHelper {

    /** WmWAActivity 保存的网页加载回调 */
    interface WebLoadCallBack

    @JvmStatic
    @JvmOverloads
    fun showWeb1(context: Context, key: String, title: String, type: Int = 0) {
        val intent = Intent(context, WmWAActivity::class.java)
        intent.putExtra("url", MmkvUtil.getString(key) ?: "")
        intent.putExtra("title", title)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
