/*
 * Shows a full-screen explanation for a single permission type chosen by a code string: "0"
 * selects the device text and "1" selects the storage text. show() and dismiss() keep a flag per
 * code, so once a dialog instance has been dismissed for its code, later show() calls do nothing.
 * A null code, or any code other than "0" or "1", never displays.
 */
package com.norretia.video.laikan.ui.splash

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView

import com.norretia.video.laikan.R

class PermissionDialog(context: Context, code: String?) : Dialog(context) {

    /**
     * isDismiss records a dismissal while the code is "0", and isDismiss1 does the same while the
     * code is "1"; both block any further show().
     */
    private var isDismiss: Boolean  = false
    private var isDismiss1: Boolean  = false
    private var code: String? = "0"

    init {
        this.code = code
    }

    /**
     * Any code besides "0" and "1" leaves the layout's default text unchanged.
     */
    private fun initView() {
        if (code == "0") {
            findViewById<TextView>(R.id.tv_permission_name).setText("设备权限")
            findViewById<TextView>(R.id.tv_permission_content).setText("用于识别设备，进行设备安全保障等功能")
        } else if (code == "1") {
            findViewById<TextView>(R.id.tv_permission_name).setText("存储权限")
            findViewById<TextView>(R.id.tv_permission_content).setText("用于缓存图片，存储相关必要信息")
        }
    }

    /**
     * Every key is swallowed; back finishes the owner activity if one was set, and the dialog
     * itself is never dismissed this way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && ownerActivity != null) {
            ownerActivity?.finish()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wm_permission_dialog)
        // The dialog covers the whole screen and uses the parsed color as its background.
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun show() {

        Log.e("Permissdialog","show:"+ System.currentTimeMillis() + " code = "+code)
        if (code == "0") {
            if (!isDismiss) {
                super.show()
                // initView runs after super.show() because the first show triggers onCreate, which
                // inflates the layout that initView's lookups need.
                initView()
            }
        } else if (code == "1") {
            if (!isDismiss1) {
                super.show()
                initView()
            }
        }
    }

    /**
     * The flag is set before super.dismiss(), so any later show() on this instance is already
     * blocked.
     */
    override fun dismiss() {
        Log.e("Permissdialog","dismiss:"+ System.currentTimeMillis() + " code = "+code)
        if (code == "0") {
            isDismiss = true
        } else if (code == "1") {
            isDismiss1 = true
        }
        super.dismiss()
    }
}
