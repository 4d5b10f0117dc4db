/*
 * Collects a feedback report made of free text, a phone contact and a category chosen in a radio
 * group, and submits it through FeedbackViewModel. initView wires every listener. The radio
 * listener keeps feedbackType and the highlighted button in step. The commit handler checks the
 * phone first and then the content before it builds a WmFeedbackBean. The view model's
 * feedbackMessage reply is observed in startObserve, where it is toasted and the screen closes. A
 * separate contact dialog lets the user copy a fixed number to the clipboard.
 */
package com.norretia.video.laikan.ui.mine

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.WmFeedbackBean
import com.norretia.video.laikan.ui.base.BaseVMActivity
import com.norretia.video.laikan.util.StatusBarUtil
import com.norretia.video.laikan.vm.FeedbackViewModel

import app.drama.util.AdUtils
import app.util.device.DeviceIdHelper
import app.info.device.AppInfo
import app.util.device.StringUtils
import app.util.device.ToastUtils2

import lib.inject.inject.core.ext.getViewModel

class WmFeedbackActivity :
    BaseVMActivity<FeedbackViewModel>() {

    /**
     * Category code sent with the report; the radio listener sets it to 1, 2, 3 or 99. Its
     * starting value is 1, the same code the rb_jy branch sets, so a report sent without touching
     * the group is filed as category 1.
     */
    var feedbackType = 1

    /**
     * Created on the first showContact call and reused on later calls.
     */
    private var mDialog: Dialog? = null
    override fun setLayoutId(): Int = R.layout.activity_feedback_wm

    override fun initView(savedInstanceState: Bundle?) {
        val view = findViewById<ConstraintLayout>(R.id.rl_top)
        StatusBarUtil.setPaddingSmart(this, view)
        StatusBarUtil.darkMode(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            finish()
        }

        val et = findViewById<EditText>(R.id.et_idea)

// 设置限制笔记字数
        et.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { //CharSequence s表示改变前的字符串，int start表示开始变化的位置，int before表示应该被替换的字符数量，int count就是改变后的（新输入的）字符串长度

                // The length is read from the field itself, not from s. At 200 characters or more,
                // every further change shows the toast again, but nothing here trims or blocks the
                // input.
                val editStart = findViewById<EditText>(R.id.et_idea).getText().length
                if (editStart >= 200){
                    ToastUtils2.showShort("已达到最大输入限制")
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val et_phone = findViewById<EditText>(R.id.et_phone)

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // 设置结果的事件监听
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { group, checkedId ->

            when(checkedId){
                // Each branch sets the code and recolours all four buttons, so only the checked
                // one has the highlight colour. A new button has to be added to every branch.
                R.id.rb_gz -> {
                    feedbackType = 3
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_14B897))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    }

                R.id.rb_jy -> {
                    feedbackType = 1
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_14B897))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_cdcdcd))
                }

                R.id.rb_ts -> {
                    feedbackType = 2
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_14B897))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_cdcdcd))
                }

                R.id.rb_qt -> {
                    feedbackType = 99
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_cdcdcd))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_14B897))
                }
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            finish()
        }

        findViewById<TextView>(R.id.tv_commit).setOnClickListener {

            // The raw, untrimmed text must be exactly 11 characters long and pass
            // AdUtils.isValidMobile. This check runs first, so an entirely empty form shows the
            // phone message rather than the empty-content one.
            if (findViewById<EditText>(R.id.et_phone).text.toString().length == 11 && AdUtils.isValidMobile(findViewById<EditText>(R.id.et_phone).text.toString())){

                // trim { it <= ' ' } removes spaces and control characters from both ends, so
                // content such as "  \n" counts as blank and the empty-content toast is shown.
                if (!StringUtils.isBlank(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }) && !StringUtils.isBlank(findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }) && findViewById<EditText>(R.id.et_phone).text.toString().length == 11){
                    val wmFeedbackBean = WmFeedbackBean()
                    wmFeedbackBean.appSource = "hgcome"
                    wmFeedbackBean.appVersion = AppInfo.getVersionName()
                    wmFeedbackBean.deviceId = DeviceIdHelper.getDeviceId()
                    wmFeedbackBean.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
                    wmFeedbackBean.contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                    wmFeedbackBean.feedbackType = feedbackType
                    // No reply is handled here; the result comes back through feedbackMessage,
                    // observed in startObserve.
                    mViewModel.getFeedback(beanWm = wmFeedbackBean)
                }else{
                    ToastUtils2.showShort("反馈内容或者联系人不能为空")
                }
            }else{
                ToastUtils2.showShort("请输入正确的手机号码")
            }

        }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener {
            showContact()
        }

    }

    /**
     * Shows the contact dialog, creating the Dialog object only on the first call.
     */
    private fun showContact(){
        if (this.mDialog == null) {
            this.mDialog = Dialog(this, R.style.dialog)
        }
        // The layout and both click listeners are set again on every call, replacing the previous
        // content of the reused dialog.
        mDialog!!.setContentView(R.layout.dialog)
        mDialog!!.findViewById<View>(R.id.iv_close).setOnClickListener { mDialog!!.dismiss() }
        mDialog!!.findViewById<View>(R.id.iv_wx).setOnClickListener {
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the number as plain text and confirms with a toast; the dialog stays open.
            cm.setPrimaryClip(ClipData.newPlainText("Label", "1000000000"))
            Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
        }
        // Tapping outside the dialog does not close it, so iv_close is the on-screen way to
        // dismiss it.
        mDialog!!.setCanceledOnTouchOutside(false)
        mDialog!!.show()
    }

    override fun initVM(): FeedbackViewModel  =getViewModel()

    override fun initData() {

    }

    override fun startObserve() {
        // Every message the view model emits is toasted, and then the activity finishes, so the
        // user cannot resubmit from the same screen.
        mViewModel.feedbackMessage.observe(this) {
            ToastUtils2.showShort(it)
            finish()
        }
    }

}
