package com.norretia.video.laikan.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import com.norretia.video.laikan.util.ScreenUtils

/**
 * 弹窗基类：子类给出布局(contentViewId)、宽度占屏宽的比例和可选的进出场动画，在 init 里绑定控件
 */
abstract class CkBaseDialog(context: Context) : Dialog(context) {

    abstract val contentViewId: Int

    abstract fun init()

    /** 显示时对内容播放的动画，null 为不播放 */
    abstract fun setEnterAnim(): AnimatorSet?

    /** 关闭前对内容播放的动画，null 为直接关闭 */
    abstract fun setExitAnim(): AnimatorSet?

    /** 弹窗宽度占屏幕宽度的比例 */
    abstract fun setWidthScale(): Float

    private var exiting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentViewId)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = window?.attributes?.apply {
            width = (ScreenUtils.getScreenWidth() * setWidthScale()).toInt()
        }
        init()
    }

    override fun onStart() {
        super.onStart()
        setEnterAnim()?.let { animator ->
            animator.setTarget(window?.decorView)
            animator.start()
        }
    }

    override fun dismiss() {
        val animator = setExitAnim()
        if (animator == null || exiting) {
            super.dismiss()
            return
        }
        exiting = true
        animator.setTarget(window?.decorView)
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                exiting = false
                super@CkBaseDialog.dismiss()
            }
        })
        animator.start()
    }

    /** 布局里的控件都在，按非空取用 */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
