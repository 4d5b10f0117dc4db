/*
 * Tells the user the network is unavailable, shows the given message, and offers a retry. A retry
 * tap checks connectivity first. If it is back, the listener's request() runs and the dialog
 * closes. Otherwise the same message appears as a toast and the dialog stays open.
 */
package com.norretia.video.laikan.dialog

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.norretia.video.laikan.R
import com.norretia.video.laikan.util.RxUtils
import com.norretia.video.laikan.util.isInternetAvailable

class NoNetworkDialog(context: Context, val message: String) : CkBaseDialog(context) {
    override fun init() {
        findViewById<TextView>(R.id.tv_error).text = message
        val view = findViewById<TextView>(R.id.tv_load_again)
        RxUtils.doubleClick(view, object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (isInternetAvailable()) {
                    listener?.request()
                    dismiss()
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override val contentViewId: Int
        get() = R.layout.view_dialog_no_network

    /**
     * Nothing? as the return type allows only null, so this dialog has no enter animation.
     */
    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        // Full width, unlike the 0.8 used by the other dialogs here.
        return 1.0f
    }

    private var listener: OnLoadListener? = null

    fun setOnLoadListener(listener: OnLoadListener?) {
        this.listener = listener
    }

    interface OnLoadListener {
        fun request()
    }
}
