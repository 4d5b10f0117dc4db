package com.norretia.video.laikan.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * 时间戳(毫秒)转成给定格式的日期文字，例如 "MM月dd日"
     */
    @JvmStatic
    fun timeStamp2Date(timeStamp: Long, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(timeStamp))
    }
}
