package app.drama.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.dorvonix.base.XCM
import com.dorvonix.gd.flow.XN
import com.dorvonix.gd.listener.XCallBack
import com.dorvonix.gd.video.XV
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.splash.AgreementDialog
import com.norretia.video.laikan.util.MmkvUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Matcher
import java.util.regex.Pattern

import app.di.viewmodel.AnalyticsReporter
import app.util.device.ToastUtils2
import app.util.device.log
import app.listener.checkLogFile
import app.listener.decryptString
import app.util.store.SwitchStore
import app.view.click.debounceClick
import app.view.click.setOnClickBlock

object AdUtils {

private const val TAG = "devlog"

private var adShowing = false                 // ✅ 防重复触发标记
private var splashTimer: Timer? = null

//验证手机号
fun isValidMobile(mobiles: String?): Boolean {
    // A null number makes the matcher throw. The catch turns that into false.
    return try {
        // 使用正则表达式验证手机号
        val regex = "^1[3-9]\\d{9}$" // 中国大陆手机号的基本格式
        val pattern = Pattern.compile(regex)
        val matcher: Matcher = pattern.matcher(mobiles)
        matcher.matches()
    } catch (e: Exception) {
        false // 如果发生异常，返回false
    }
}

// 扩展函数：支持按钮点击事件
fun <T : View> T.click(block: T.() -> Unit) {
    // The listener is attached to this same view, so the View it receives is the receiver and the
    // cast to T holds.
    setOnClickListener { block(it as T) }
}

// 扩展函数：支持 TypedValue
fun TypedValue.resolveThemeResourceId(attr: Int, theme: Resources.Theme): Int {
    // Theme references are resolved. resourceId is 0 when the attribute is a plain value rather
    // than a resource.
    theme.resolveAttribute(attr, this, true)
    return resourceId
}

// 隐藏和显示
fun setViewVisible(isVisible: Boolean, view: View) {
    view.visibility = if (isVisible) View.VISIBLE else View.GONE
}


// 扩展函数：支持颜色获取
fun Context.getColorCompat(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

// 扩展函数，用于获取 View 的颜色
fun View.getViewColor(colorRes: Int): Int {
    return context.getColorCompat(colorRes)
}

fun setGoldToRmb(context: Context, rmb: String, textView: TextView) {
    val hint = context.resources.getString(R.string.gold_to_rmb)
    textView.text = formatAmount(hint, rmb)
}

// 用金额填充格式化文本
fun formatAmount(text: String, amount: String): String {
    return text.format(amount)
}

fun buildGoldSpan(context: Context, goldAmount: String, textViewString: String): SpannableStringBuilder {
    val rawText = textViewString.format(goldAmount)
    // This uses the first occurrence of the amount in the formatted text. If the amount is not
    // present, start is -1 and setSpan throws.
    val start = rawText.indexOf(goldAmount)
    val end = start + goldAmount.length // 结束位置

    val builder = SpannableStringBuilder(rawText)

    // 设置颜色（仅 goldAmount 部分）
    builder.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_ff174E)),
        start,  // 明确起始索引
        end,    // 明确结束索引
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    return builder
}

//设置指定区间的字体大小
fun buildSizedSpan(
    text: String,
    start: Int,
    end: Int,
    size: Int,
    flags: Int
): SpannableStringBuilder {
    return SpannableStringBuilder(text).apply {
        // Passing true makes the size dip-based, so 30 scales with screen density.
        setSpan(AbsoluteSizeSpan(size, true), start, end, flags)
    }
}

fun setTopMargin(spanHeight: Int, view: View) {
    // This cast throws unless the view sits in a parent whose LayoutParams extend
    // MarginLayoutParams. Assigning layoutParams back requests a new layout.
    val layoutParams: ViewGroup.LayoutParams = view.layoutParams
    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
        0, spanHeight, 0, 0
    )
    view.layoutParams = layoutParams
}

fun View.singleClickListener(
    duration: Long,
    callback: (View) -> Unit
) {
    debounceClick(duration) { callback(this) }
}

//设置同意用户协议和隐私协议
fun setAgreementText(context: Context, view: TextView?) {
    // This throws if view is null.
    SpanUtils.with(view!!).apply {
        append(context.resources.getString(R.string.title_this_app_is_short_video_for_short_play_and_a))
        append(context.resources.getString(R.string.menu_service_agreement))
        setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementDialog.Helper.showAgreement(context)
            }

            // The empty override drops ClickableSpan's default underline and link color.
            override fun updateDrawState(ds: TextPaint) {}
        })
        append("和")
        append(context.resources.getString(R.string.title_privacy_agreement))
        setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AgreementDialog.Helper.showPrivacy(context)
            }

            override fun updateDrawState(ds: TextPaint) {}
        })
        create()
    }
}

private var wxApi: IWXAPI? = null

//验证是否安装微信
fun loginWeChat(context: Context) {
    if (wxApi == null) {
        // Created once on first call and then reused for later logins.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }

    if (!wxApi!!.isWXAppInstalled) {
        Toast.makeText(context, context.resources.getString(R.string.menu_wechat_is_not_install), Toast.LENGTH_SHORT).show()
        return
    }
    val req = SendAuth.Req().apply {
        scope = "snsapi_userinfo" //获取用户信息
        // WeChat returns the state in its auth response so the reply can be matched to this
        // request.
        state = "wx_login_step" //验证状态
    }
    wxApi!!.sendReq(req)
}

fun showSplashAdOnce(activity: Activity, closeBlock: () -> Unit = {}) {
    // When this stored switch is set, no ad is requested, and closeBlock is never called.
    if(MmkvUtil.getBoolean("IS_SHOWXV_DEV")) return
    if (XCM.isShow && XCM.isTagApp()) {
        // This flag blocks a second request while one is pending. It is cleared in onPlaying,
        // onRewardVerify, onError and onClose, but not in onSuccess.
        if (adShowing) return // 已经展示过了，防止连点
        adShowing = true
        val mRewardForm = XCM.getPositionDetailBean(XCM.decode("VstYnoGzakFqVks5GHLFlg=="))
        XV(activity, mRewardForm, true, object : XCallBack {
            override fun onSuccess(token: String?) {
                super.onSuccess(token)
            }

            override fun onPlaying() {
                super.onPlaying()
                adShowing = false
            }

            override fun onRewardVerify(token: String?) {
                super.onRewardVerify(token)
                adShowing = false
            }

            override fun onError() {
                adShowing = false // 出错也关闭
            }

            override fun onClose() {
                adShowing = false // 广告关闭
                Log.e(TAG, "关闭插屏")
                closeBlock()
            }
        }).request()
    }
}


fun showSplashAd(
    activity : Activity,
    viewGroup: ViewGroup,
    AdType: String,
    closeBlock: () -> Unit
) {
    val isShow = XCM.isShow
    val isTag = XCM.isTagApp()
    Log.e(TAG, "ad XCM.getIsShow():$isShow && XCM.isTagApp():$isTag")
    Log.e(
        TAG,
        "isBjFile: ${checkLogFile()} " +
                ", isMarker:${SwitchStore.instance.isMarker == decryptString("U1Nf9MTBe0yJ5K7DdZf/7g==").toInt()} " +
                ", hasTagApp: ${SwitchStore.instance.hasTagApp == decryptString("U1Nf9MTBe0yJ5K7DdZf/7g==").toInt()} " +
                ", XConstants.MATH_ONE.decode().toInt(): ${decryptString("U1Nf9MTBe0yJ5K7DdZf/7g==").toInt()}" +
                ", getNoTagApp():${SwitchStore.instance.noTagApp == decryptString("U1Nf9MTBe0yJ5K7DdZf/7g==").toInt()}")
    // The container is shown before the ad condition is checked, so it stays visible even when no
    // ad is requested.
    setViewVisible(true, viewGroup)

    if (XCM.isShow && XCM.isTagApp()) {
        val mRewardForm = XCM.getPositionDetailBean(XCM.decode(AdType))
        XN(activity, viewGroup, mRewardForm, false, object : XCallBack {
            override fun onSuccess(token: String?) {
                super.onSuccess(token)
                Log.e(TAG, "splash ad is success")
            }

            override fun onPlaying() {
                super.onPlaying()
                Log.e(TAG, "splash ad is playing")
            }

            override fun onRewardVerify(token: String?) {
                super.onRewardVerify(token)
                Log.e(TAG, "splash ad rewardVerify")
            }

            override fun onError() {
                super.onError()
                Log.e(TAG, "splash ad is error")
            }

            override fun onClose() {
                Log.e(TAG, "splash ad is closed")
                closeBlock()
            }
        }).request()
    }
}


val isHarmonyOs: Boolean
    get() {
        try {
            // This class exists only on HarmonyOS. Any lookup failure means false.
            val ohosBuildClass = Class.forName("ohos.utils.system.SystemCapability")
            if (ohosBuildClass != null) {
                return true
            }
        } catch (ignore: Exception) {
        }
        return false
    }

fun cancelSplashTimer() {
    if (splashTimer != null) {
        "插屏广告取消倒计时".log()
        splashTimer?.cancel()
        splashTimer = null
    }
}

/**
 * 播放完整激励视频广告
 */
fun showRewardVideo(
    activity: Activity,
    positionType: Int? = null,
    block: (String) -> Unit
) {
    // Set only on reward verification. onClose reads it and shows the "watch the full video" toast
    // when no reward was given.
    var mIsReward = false

    if (XCM.isShow && XCM.isTagApp()) {
        // A pending delayed show is cancelled before the reward video starts. It is cancelled
        // again once playback begins.
        cancelSplashTimer()
        XV(activity,
            XCM.getPositionDetailBean(XCM.decode("U1Nf9MTBe0yJ5K7DdZf/7g==")),
            true,
            object : XCallBack {
                override fun onSuccess(token: String?) {}

                override fun onPlaying() {
                    super.onPlaying()
                    cancelSplashTimer()
                }

                override fun onRewardVerify(token: String?) {
                    mIsReward = true
                    // The token is passed to block with !!, so a null token throws here.
                    block(token!!)

                    // Each positionType from 0 to 4 maps to one page's click event. A null or any
                    // other value tracks nothing.
                    when (positionType) {
                        0 -> {
                            AnalyticsReporter.instance.trackViewClick("money_page", "点击红包", "")
                        }

                        1 -> {
                            AnalyticsReporter.instance.trackViewClick("home_page", "popup_click", "")
                        }

                        2 -> {
                            AnalyticsReporter.instance.trackViewClick("video_page", "popup_click", "")
                        }

                        3 -> {
                            AnalyticsReporter.instance.trackViewClick("money_page", "popup_click", "")
                        }

                        4 -> AnalyticsReporter.instance.trackViewClick("mine_page", "popup_click", "")
                        else -> {}
                    }
                }

                override fun onError() {
                    super.onError()
                }

                override fun onClose() {
                    if (!mIsReward) {
                        ToastUtils2.showShort("观看完整视频 领取金币奖励")
                    }
                }
            }).request()
    }
}
/**
 * 开启插屏广告倒计时器，延时取广告位配置的 ext1（毫秒），未配置时默认 5000
 */
fun startSplashTimer(activity: Activity) {
    try {
        val mRewardForm = XCM.getPositionDetailBean(XCM.decode("VstYnoGzakFqVks5GHLFlg=="))
        var text = mRewardForm?.ext1
        ("插屏广告$text").log()
        // If ext1 is missing or empty, the delay falls back to 5000 ms. A non-numeric value makes
        // toLong throw inside the try, so no task is scheduled.
        if (text.isNullOrEmpty()) {
            text = "5000"
        }
        // Any earlier timer is cancelled so that only one delayed show is ever pending.
        if (splashTimer != null) {
            splashTimer?.cancel()
            splashTimer = null
        }
        splashTimer = Timer()
        splashTimer?.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the Timer's own background thread, not on the main thread.
                showSplashAdOnce(activity)
                splashTimer?.cancel()
            }
        }, text.toLong())
    } catch (e: Exception) {
    }
}

fun showHomeAd(
    activity: Activity,
    viewGroup: ViewGroup,
    code: String
) {
    val mRewardForm = XCM.getPositionDetailBean(XCM.decode(code))
    XN(activity, viewGroup, mRewardForm, true, object : XCallBack {
        override fun onSuccess(token: String?) {
            super.onSuccess(token)
            // The home container is made visible only after a successful load.
            viewGroup.visibility = View.VISIBLE
            "home_adver----onSuccess".log()
        }

        override fun onPlaying() {
            super.onPlaying()
            "home_adver----onPlaying".log()
        }

        override fun onRewardVerify(token: String?) {
            super.onRewardVerify(token)
            "home_adver----onRewardVerify".log()
        }

        override fun onError() {
            "home_adver----onError".log()
        }

        override fun onClose() {
            "home_adver----onClose".log()
        }
    }).request()
}

//设置剩余总金币
fun setTotalGold(context: Context, goldAmount: String, textView: TextView) {
    //设置金币不同的大小
    val mRewardText = context.resources.getString(R.string.my_total_gold)
    val mRewardForm = mRewardText.format(goldAmount)
    // As above, the sized span covers the first occurrence of goldAmount. If it is absent, the
    // index is -1 and setSpan throws.
    val index = mRewardForm.indexOf(goldAmount)
    textView.text = buildSizedSpan(
        mRewardForm, index, index + goldAmount.length, 30,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
}

fun formatDuration(millis: Long): String {
    val dateFormat = SimpleDateFormat("mm:ss", Locale.CHINA)
    // Etc/GMT-8 means UTC+8, because the Etc sign is inverted. A whole-hour offset leaves minutes
    // and seconds unchanged. Durations of an hour or more wrap, so 3 725 000 ms prints "02:05".
    dateFormat.timeZone = TimeZone.getTimeZone("Etc/GMT-8")
    return dateFormat.format(Date(millis))
}

/**
 * 根据 [remainingTimeRequestTimes] 时间戳 计算距离一分钟间隔结束的剩余时间
 * @param remainingTimeRequestTimes 上次请求的时间戳（秒）
 */
fun calculateRemainingRequestTime(
    remainingTimeRequestTimes: Long  // 时间戳（秒）
): Long{
    val currentTime = System.currentTimeMillis() // 当前时间戳（毫秒）
    Log.e(TAG, "currentTime: $currentTime")

    // 转换 lastTimestamp 为毫秒级别（假设它是秒单位）
    val lastTimestampMillis = remainingTimeRequestTimes * 1000
    val minusTime = currentTime - lastTimestampMillis
    Log.e(TAG, "minus Time: $minusTime")

    val oneMinuteMillis = 60 * 1000L // 一分钟的毫秒数（60秒 * 1000毫秒）

    // 计算距离一分钟后的时间差（剩余毫秒数）
    val remainingTime = when {
        // Only a difference from 1 ms up to 59 999 ms leaves time to wait. For example, a last
        // request 20 s ago gives 60 000 − 20 000 = 40 000 ms. A timestamp in the future, an equal
        // time, or a gap of a minute or more all return 0.
        minusTime in 1 until oneMinuteMillis -> oneMinuteMillis - minusTime // 返回剩余毫秒数
        else -> 0L // 当时间差大于一分钟时，返回0毫秒
    }
    return remainingTime
}

/**
 * 把参数依次填进格式模板，如 formatText("第%s集", "5") 得 "第5集"
 */
fun formatText(text: String, vararg args: Any?): String = String.format(text, *args)

/**
 * 防连点的点击，间隔 500 毫秒
 */
fun setOnClickBlock(view: View, block: () -> Unit) {
    view.setOnClickBlock(block)
}

/**
 * 防连点的点击，点击时把控件交给 block
 */
fun <T : View> clickNoRepeat(view: T, interval: Long = 500, block: (T) -> Unit) {
    view.debounceClick(interval) { block(view) }
}

/**
 * 间隔 interval 毫秒内只响应一次的点击
 */
fun setDebouncedClick(view: View, interval: Long, block: () -> Unit) {
    view.debounceClick(interval) { block() }
}

/**
 * 插屏广告(刷新、从设置页返回后)
 */
fun showAd(activity: Activity) {
    showSplashAdOnce(activity)
}

fun showSplashAd(activity: Activity) {
    showSplashAdOnce(activity)
}

/**
 * 累计解锁若干集后的奖励引导：展示一次插屏广告
 */
fun showRewardGuide(activity: Activity) {
    showSplashAdOnce(activity)
}
}
