/*
 * Confirms account deletion in one of two wordings chosen by step, then reports agreement through
 * onClickListen.
 */
package com.norretia.video.laikan.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.widget.TextView
import com.norretia.video.laikan.R
import app.view.click.setOnClickBlock

class UnRegistAccountDialog(context: Context, private var step:Int) : CkBaseDialog(context) {
    override fun init() {
        // Step 1 sets its own title and button text and says the data will be fully deleted. Any
        // other step keeps the layout's title and button text and says the action cannot be
        // undone.
        if (step==1){
            findViewById<TextView>(R.id.tv_title).text="确认注销"
            findViewById<TextView>(R.id.tv_sure).text="确认"
            // Html.fromHtml renders the font tag as a span, so the first clause shows in red
            // inside the sentence.
            findViewById<TextView>(R.id.tv_content).text= Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>" +
                    "一旦删除将不可恢复，请确认是否注销")
        }else{
            findViewById<TextView>(R.id.tv_content).text= Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>" +
                    "操作之前请确认与账号相关的服务均可进行妥善处理")
        }

        findViewById<TextView>(R.id.tv_sure).setOnClickBlock {
            onClickListen?.onClickAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickBlock {
            dismiss()
        }
    }

    override val contentViewId: Int
        get() = R.layout.view_dialog_unregist_account
    override fun setEnterAnim(): AnimatorSet? =  null
    override fun setExitAnim(): AnimatorSet? =null
    override fun setWidthScale(): Float = 0.8f

    /**
     * Has the same effect as assigning onClickListen, but accepts only a non-null listener.
     */
    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen=onClickListen
    }

    var onClickListen: OnClickListen? = null

    interface OnClickListen {
        fun onClickAgree()
    }
}
