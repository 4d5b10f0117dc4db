/*
 * Confirmation dialog built on CkBaseDialog, with no enter or exit animation and a width scale of
 * 0.8. The listener is set through the public field or setOnSelectButtonListener. Tapping bt_sure
 * calls sure() and then dismisses. Tapping bt_cancel only dismisses.
 */
package com.norretia.video.laikan.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.norretia.video.laikan.R

class CkMineDeleteDialogWm(context: Context) : CkBaseDialog(context) {
    var listener: OnSelectQuitListener? = null
    override val contentViewId: Int = R.layout.dialog_mine_delete_wm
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
        findViewById<TextView>(R.id.bt_sure).setOnClickListener {
            // With no listener set, the tap still closes the dialog.
            listener?.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.bt_cancel).setOnClickListener {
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
