/*
 * Shows a quit confirmation dialog at 80% width with no enter or exit animation. Quit calls the
 * listener's sure() and then dismisses, while cancel only dismisses.
 */
package com.norretia.video.laikan.dialog

import android.content.Context
import android.widget.TextView
import com.norretia.video.laikan.R

class CkQuitTipDialogWm(context: Context) : CkBaseDialog(context) {
    var listener: OnSelectQuitListener? = null

    override val contentViewId: Int
        get() = R.layout.dialog_quit_prompt

    override fun init() {
        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
            // With no listener set, the safe call skips the callback and the dialog still closes.
            listener?.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener {
            dismiss()
        }
    }

    override fun setEnterAnim() = null

    override fun setExitAnim() = null

    /**
     * Has the same effect as assigning listener directly.
     */
    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    override fun setWidthScale(): Float  = 0.8f

    interface OnSelectQuitListener {
        fun sure()
    }

    var tcontext: Context? = context
}
