package com.norretia.video.laikan.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.norretia.video.laikan.R

/**
 * 版本更新弹窗：显示新版本号与更新说明，"立即更新"用浏览器打开下载地址；
 * mustUpdate 为 "1" 时是强制更新，不能取消
 */
class WmNewVersionDialog(
    context: Context,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: String
) : CkBaseDialog(context) {

    override val contentViewId: Int = R.layout.dialog_new_version_wm

    override fun init() {
        val force = mustUpdate == "1"
        setCancelable(!force)
        findViewById<TextView>(R.id.tv_version_title).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_version_body).text = versionBody
        findViewById<TextView>(R.id.tv_version_update).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if (!force) dismiss()
        }
        val later = findViewById<TextView>(R.id.tv_version_later)
        later.visibility = if (force) View.GONE else View.VISIBLE
        later.setOnClickListener { dismiss() }
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f
}
