package com.module.common.core.ext

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View

/**
 * 把金额填进模板(如 "约%s")，金额部分放大显示
 */
fun buildMoneyText(context: Context, money: String, template: String): SpannableStringBuilder {
    val text = String.format(template, money)
    val start = text.indexOf(money)
    val builder = SpannableStringBuilder(text)
    if (start >= 0) {
        builder.setSpan(AbsoluteSizeSpan(20, true), start, start + money.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    return builder
}

/**
 * 带防连点的点击：距上次响应不足 time 毫秒的点击被忽略
 */
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= time) {
            lastClickTime = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
