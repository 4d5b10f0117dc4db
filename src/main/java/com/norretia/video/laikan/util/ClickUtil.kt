/*
 * Throttles clicks with one shared timestamp: a call is fast unless at least 1000 ms have passed
 * since the last accepted call.
 */
package com.norretia.video.laikan.util

/**
 * 防止点击过快
 */
object ClickUtil {
    //两次点击按钮之间的点击间隔不能少于1000毫秒
    private const val MIN_CLICK_DELAY_TIME = 1000L
    private var lastClickTime: Long = 0L

    fun isFastClick(): Boolean {
        var flag = true
        val curClickTime = System.currentTimeMillis()
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = false
            // Only accepted calls reset the timer.
            lastClickTime = curClickTime
        }
        return flag
    }
}
