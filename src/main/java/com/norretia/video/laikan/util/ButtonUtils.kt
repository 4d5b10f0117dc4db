package com.norretia.video.laikan.util

/**
 * 按钮防连点：同一个按钮在给定间隔内的再次点击算作连点
 */
object ButtonUtils {
    private var lastClickTime: Long = 0
    private var lastButtonId = -1

    @JvmStatic
    @JvmOverloads
    fun isFastDoubleClick(buttonId: Int = -1, diff: Long = 1000L): Boolean {
        val time = System.currentTimeMillis()
        if (lastButtonId == buttonId && lastClickTime > 0 && time - lastClickTime < diff) {
            return true
        }
        lastClickTime = time
        lastButtonId = buttonId
        return false
    }
}
