/*
 * Shows an About screen. initData sets the title and a "V"-prefixed version from AppInfo, and
 * fills tv_oaid with the value XMmkvUtils stores under the key in OAID. Tapping the version makes
 * tv_oaid visible, and tapping tv_oaid copies that value to the clipboard.
 */
package com.norretia.video.laikan.ui.mine

import android.content.Context
import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.dorvonix.base.utils.XMmkvUtils
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.base.BaseActivity
import com.norretia.video.laikan.util.StatusBarUtil
import app.info.device.AppInfo

class WmAboutUsActivity :
    BaseActivity() {
    /**
     * Used only as the lookup key for XMmkvUtils.getString, both for the label and for the copied
     * text.
     */
    val OAID = "rT8gVjhtUHNr2pvVPRmDqQ=="
    override fun initData() {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<TextView>(R.id.tv_version).text = "V" + AppInfo.getVersionName()
        findViewById<TextView>(R.id.tv_version).setOnClickListener {
                 findViewById<TextView>(R.id.tv_oaid).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_oaid).setOnClickListener {
            // The value is joined to a string, so a null lookup result is copied as the text
            // "null".
            copyToClipboard("" + XMmkvUtils.getString(OAID))
        }

        findViewById<TextView>(R.id.tv_oaid).text = "oaid=" + (XMmkvUtils.getString(OAID))

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    fun copyToClipboard(text: String) {
        // The android.text ClipboardManager's text property replaces the clipboard contents with
        // this plain text, and the toast then confirms the copy.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = text
        Toast.makeText(this@WmAboutUsActivity, "已复制到剪切板", Toast.LENGTH_SHORT).show()
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_about_us
    }

}
