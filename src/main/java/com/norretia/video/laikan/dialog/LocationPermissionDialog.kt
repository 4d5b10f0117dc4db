/*
 * Asks the user to agree to location permission in a dialog at 80% width with no animations. The
 * sure button reports agreement through onClickListen and closes the dialog, while the cancel
 * button only closes it.
 */
package com.norretia.video.laikan.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import com.norretia.video.laikan.R
import app.view.click.setOnClickBlock

/**
 * 定位权限
 */
class LocationPermissionDialog(private val mContext: Context) : CkBaseDialog(mContext) {
    override fun init() {
        findViewById<TextView>(R.id.tv_sure).setOnClickBlock {
            // The callback runs before dismiss is called, and a null listener is skipped.
            onClickListen?.onClickAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickBlock {
            dismiss()
        }
    }

    override val contentViewId: Int
        get() = R.layout.view_dialog_location_permission

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }


    var onClickListen: OnClickListen? = null

    interface OnClickListen {
        fun onClickAgree()
    }
}
