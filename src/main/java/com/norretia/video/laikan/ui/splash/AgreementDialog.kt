/*
 * A modal consent dialog shows two clickable links (user agreement and privacy policy) and a
 * checkbox image that the user toggles. Agree reports onAgree only after the box is ticked, while
 * cancel reports onDelay; both then dismiss the dialog. The back key closes the owner activity
 * rather than the dialog. Callers should use showAgreementDialog, which sets the callback and the
 * owner before show(), because the button handlers dereference the callback with !!.
 */
package com.norretia.video.laikan.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.web.WmWebHelper

import app.util.device.ToastUtils2

class AgreementDialog : Dialog {

    /**
     * Starts unticked, and each tap on the checkbox image flips it; tick() then redraws the image
     * to match.
     */
    private var isChecked: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    private var mCallBack: AgreementCallBack? = null


    fun setCallBack(callBack: AgreementCallBack?) {
        this.mCallBack = callBack
    }

    /**
     * onAgree fires only after the box is ticked and the user taps agree, while onDelay fires when
     * the user taps cancel.
     */
    interface AgreementCallBack {
        fun onAgree();
        fun onDelay();
    }

    /**
     * Swaps the checkbox image between the selected and unselected drawables so it matches
     * isChecked.
     */
    fun tick() {
        if (isChecked) {
            findViewById<ImageView>(R.id.cb_pay_method).setImageResource(R.drawable.wm_xr_selectdialog_send_moment_select_cb)
        } else {
            findViewById<ImageView>(R.id.cb_pay_method).setImageResource(R.drawable.wm_xr_selectdialog_send_moment_unselect_cb)
        }
    }

    companion object {
        /**
         * Requires a non-null activity, which becomes the owner so that the back key handler has
         * something to finish.
         */
        fun showAgreementDialog(activity: Activity?, back: AgreementCallBack?) {
            val dialog = if (activity != null) AgreementDialog(activity) else null
            dialog?.setCallBack(back)
            dialog?.ownerActivity = activity!!
            dialog?.show()
        }

    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "个人信息保护指引"
        val agreement =  findViewById<TextView>(R.id.tv_agreement)!!
        // A transparent highlight stops the text from flashing a colored background when a link
        // span is tapped.
        agreement.highlightColor = Color.TRANSPARENT


        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mCallBack!!.onDelay()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // Until the box is ticked, tapping agree only shows a toast, and the dialog stays
            // open.
            if (!isChecked) {
                ToastUtils2.showShort("请先勾选协议!")
            } else {
                mCallBack!!.onAgree()
                dismiss()
            }
        }
        findViewById<ImageView>(R.id.cb_pay_method).setOnClickListener {
            isChecked = !isChecked
            tick()
        }
        // The span offsets in setUserServiceText are hard-coded against this exact string, so
        // changing the wording means recomputing them.
        setUserServiceText ("登录即代表同意《用户协议》和《隐私政策》")


    }

    private fun setUserServiceText(strText: String) {
        val mUserSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.lg_text_color_blue))
        val textSpan = SpannableStringBuilder(strText)

        val click1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Helper.showAgreement(context)
            }

            // The empty override drops ClickableSpan's default link color and underline, leaving
            // the ForegroundColorSpan as the only styling.
            override fun updateDrawState(ds: TextPaint) {}
        }

        val click2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Helper.showPrivacy(context)
            }

            override fun updateDrawState(ds: TextPaint) {}
        }

        // In this 20-character string, 7..20 colors both bracketed titles, 7..13 is the first 《…》
        // title, and 15..20 runs from the second title's first character to its closing bracket.
        textSpan.setSpan(mUserSpan, 7, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textSpan.setSpan(click1, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textSpan.setSpan(click2, 15, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.tv_user_service).text = textSpan
        findViewById<TextView>(R.id.tv_user_service).movementMethod =
            LinkMovementMethod.getInstance()
    }

    object Helper {
        //用户协议
        fun showAgreement(context: Context) {
            WmWebHelper.showWeb1(context, "user_agreement", "用户协议", 1)
        }

        //隐私协议
        fun showPrivacy(context: Context) {
            WmWebHelper.showWeb1(context, "privacy_agreement", "隐私协议", 1)
        }
    }

    /**
     * The layout must be set before initView, because initView looks up every view by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(1)
        setContentView(R.layout.wm_dialog_agreement)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        initView()
    }

    /**
     * Every key is consumed because the method always returns true, so neither back nor any other
     * key dismisses the dialog, and back finishes the owner activity when one is set.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && ownerActivity != null) {
            ownerActivity?.finish()
        }
        return true
    }
}
