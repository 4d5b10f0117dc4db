package com.norretia.video.laikan.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.norretia.video.laikan.R
import com.norretia.video.laikan.util.PermissionUtil

/**
 * 设置壁纸所需的存储权限被拒绝时的提示："去设置"打开本应用的系统设置页
 */
class CkBZDialogWm(private val owner: Context) : CkBaseDialog(owner) {

    override val contentViewId: Int = R.layout.dialog_permission_setting_wm

    override fun init() {
        findViewById<TextView>(R.id.tv_permission_setting_msg).text = "设置壁纸需要存储权限，请在设置中开启后再试"
        findViewById<TextView>(R.id.tv_permission_setting_sure).setOnClickListener {
            PermissionUtil.GoToSetting(owner as? Activity)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_permission_setting_cancel).setOnClickListener { dismiss() }
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f
}
