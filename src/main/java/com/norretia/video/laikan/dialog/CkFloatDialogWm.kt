package com.norretia.video.laikan.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import com.norretia.video.laikan.R
import com.norretia.video.laikan.util.AppRomutils

/**
 * 悬浮窗权限提示："去开启"打开系统的悬浮窗权限设置页
 */
class CkFloatDialogWm(context: Context) : CkBaseDialog(context) {

    override val contentViewId: Int = R.layout.dialog_permission_setting_wm

    override fun init() {
        findViewById<TextView>(R.id.tv_permission_setting_msg).text = "开启悬浮窗权限，领取金币更方便"
        val sure = findViewById<TextView>(R.id.tv_permission_setting_sure)
        sure.text = "去开启"
        sure.setOnClickListener {
            AppRomutils.requestFloatPermission(context)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_permission_setting_cancel).setOnClickListener { dismiss() }
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f
}
