package app.common.core.core.ad

import android.app.Activity
import app.drama.util.AdUtils

/** 把参数填进本格式模板 */
fun String.formatText(vararg args: Any?): String = AdUtils.formatText(this, *args)

/** 观看历史页关闭后：展示一次插屏广告 */
fun Activity.closeHistory() {
    AdUtils.showSplashAdOnce(this)
}
