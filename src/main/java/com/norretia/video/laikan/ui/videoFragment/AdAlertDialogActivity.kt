/*
 * Shows a dialog-style screen that asks the user to watch an ad to unlock content, and reports the
 * user's choice over the default EventBus. onCreate reads the unlockIndex extra and builds a
 * highlighted prompt through setAdAlertText. It then wires the two buttons and, when allowed,
 * fills the ad container. Tapping the confirm button posts AdAlertMessageEvent(true) but leaves
 * the screen open until a CloseDialogEvent arrives. The close icon posts false and finishes at
 * once.
 */
package com.norretia.video.laikan.ui.videoFragment

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorvonix.base.XCM
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.AdAlertMessageEvent
import com.norretia.video.laikan.bean.CloseDialogEvent
import com.norretia.video.laikan.ui.mine.CkMineFragment
import com.norretia.video.laikan.util.ButtonUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.drama.util.AdUtils

class AdAlertDialogActivity : Activity() {
    /**
     * Index read from the unlockIndex extra, which defaults to 0 when the extra is absent; it is
     * only used to build the prompt text.
     */
    private var playIndex = 0

    /**
     * 设置广告弹窗头部提示文字
     */
    private fun setAdAlertText(numTxt: String) {
        val blue = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                R.color.pink
            )
        ) //需要重点显示的内容
        val str = "观看广告解锁" + numTxt + "剧情"
        val ssb = SpannableStringBuilder(str)
        // The fixed prefix is six characters long, so the span covers exactly numTxt. For a numTxt
        // of length 2 it runs from index 6 to 8, which leaves the prefix and the trailing suffix
        // uncoloured.
        ssb.setSpan(blue, 6, numTxt.length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_message).text = ssb

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Android 8.0 上不设置屏幕方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        setContentView(R.layout.ad_alrt_dialog)
        // This registration must stay paired with unregister in onDestroy, because onEvent only
        // receives CloseDialogEvent while the screen is registered.
        EventBus.getDefault().register(this)
        playIndex = intent.getIntExtra("unlockIndex", 0)
        val txt = getString(R.string.video_playindex)
        setAdAlertText(AdUtils.formatText(txt, playIndex.toString()))
        findViewById<TextView>(R.id.btn_know).setOnClickListener {
            // Taps for which ButtonUtils.isFastDoubleClick(btn_know, 5000) returns true post
            // nothing, and the screen stays open either way.
            if (!ButtonUtils.isFastDoubleClick(
                    R.id.btn_know,
                    5000
                )
            ) {
                //发送解锁任务
                EventBus.getDefault().post(AdAlertMessageEvent(true));
            }
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            EventBus.getDefault().post(AdAlertMessageEvent(false));
            finish()
        }
        // The ad container is shown and handed to CkMineFragment.showAd only when both XCM checks
        // are true; otherwise it is set to GONE so it takes no space.
        if (XCM.getIsShow() && XCM.isTagApp()) {
            findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.VISIBLE
            CkMineFragment.showAd(this, findViewById(R.id.fl_ad_container))
        } else {
            findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.GONE
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Left empty so the back key never closes the screen; it ends only through the close icon or a
     * CloseDialogEvent.
     */
    override fun onBackPressed() {
    }
    // 收到关闭事件时结束页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseDialogEvent) {
        finish()

    }
}
