/*
 * Base activity whose onCreate applies the theme from ThemeConfig, inflates the layout from
 * setLayoutId, asks for portrait orientation, registers the activity with XIActivityUtil and
 * styles the status bar. It then runs initView and initData through initActivity, which subclasses
 * may override. On destroy the activity is handed back to XIActivityUtil. A single progress dialog
 * field is shared by showProgressDialog and dismissProgressDialog.
 */
package com.norretia.video.laikan.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import shared.bar.core.ImmersiveBar
import com.blankj.utilcode.util.LogUtils
import app.drama.util.ThemeConfig
import com.dorvonix.base.utils.XIActivityUtil
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.CkProgressDialogFragment

abstract class BaseActivity : AppCompatActivity() {
    private var wmProgressDialogFragment: CkProgressDialogFragment? = null

    abstract fun initData()
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun setLayoutId(): Int

    /**
     * Clearing the field after dismiss means the next showProgressDialog builds a fresh instance.
     */
    fun dismissProgressDialog() {
        if (wmProgressDialogFragment != null) {
            wmProgressDialogFragment?.dismiss()
            wmProgressDialogFragment = null
        }
    }

    /**
     * 加载Activity
     */
    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    open fun initImmersionBar() {
        val bar = ImmersiveBar.of(this)
        bar.setLightMode(true)
        bar.setStatusBarColor(R.color.common_status_bar_color)
        bar.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        setTheme(ThemeConfig.getThemeId())
        super.onCreate(savedInstanceState)
        LogUtils.d("当前fragment路径:===================================== " + javaClass.name)
        // The content view is set before initActivity so initView can find its views.
        setContentView(setLayoutId())
        try {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        XIActivityUtil.INSTANCE.addActivity(this)
        // Runs before initActivity, so subclasses overriding it style the bar before their own
        // views are initialised.
        initImmersionBar()
        initActivity(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        XIActivityUtil.INSTANCE.finishActivity(this)
    }

    /**
     * Reuses the existing dialog if one is held; otherwise it creates one with newInstance first.
     */
    fun showProgressDialog(@StringRes messageId: Int) {
        if (wmProgressDialogFragment != null) {
            wmProgressDialogFragment?.show(supportFragmentManager, messageId, false)
        } else {
            wmProgressDialogFragment = CkProgressDialogFragment.newInstance()
            wmProgressDialogFragment?.show(supportFragmentManager, messageId, false)
        }
    }
}
