/*
 * Tip dialog built on CkBaseDialog, with no animations and a width scale of 0.8. The listener is
 * set through the public field or setOnSelectButtonListener. Tapping the view with id bt_cancle
 * calls sure() and then dismisses. Tapping bt_quit only closes the dialog.
 */
package com.norretia.video.laikan.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.norretia.video.laikan.R

class CkPermissionsTipDialogWm(context: Context) : CkBaseDialog(context) {
    var listener: OnSelectQuitListener? = null
    override val contentViewId: Int = R.layout.dialog_permissions_tip_wm
    var tcontext: Context? = context
    override fun setEnterAnim(): AnimatorSet? {
        return null
    }
    override fun setExitAnim(): AnimatorSet? {
        return null
    }
    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun init() {
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener {
            // Here bt_cancle is the button that runs the callback; a null listener just closes the
            // dialog.
            listener?.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
            dismiss()
        }

    }

    /**
     * Replaces any earlier listener, and passing null turns off the callback.
     */
    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
