package app.di.viewmodel

import app.analytics.AnalyticsTracker
import app.feature.core.analytics.TrackHelper
import org.json.JSONObject

/**
 * 页面与点击埋点：交给 AnalyticsTracker 存储并上报，每个事件带上当前用户 id
 */
object AnalyticsReporter {

    @JvmStatic
    val instance: AnalyticsReporter
        get() = this

    /** 页面 pageId 上的点击，事件名为 event 加后缀 extra(如 "assignment_click" + "_1") */
    @JvmStatic
    fun trackViewClick(pageId: String, event: String, extra: String) {
        AnalyticsTracker.track(event + extra, properties(), pageId)
    }

    /** 页面展示 */
    @JvmStatic
    fun trackPageShow(pageId: String) {
        AnalyticsTracker.track("page_show", properties(), pageId)
    }

    /** 微信登录绑定了用户：设备标识 */
    @JvmStatic
    fun trackUserBind(wxCode: String, deviceId: String) {
        AnalyticsTracker.track("user_bind", properties().put("device_id", deviceId), "login_page")
    }

    private fun properties(): JSONObject = JSONObject().put("user_id", TrackHelper.userId)
}
