package app.view.click

import android.view.View

/**
 * 防连点：距上次响应不足 duration 毫秒的点击被忽略
 */
fun View.debounceClick(duration: Long = 500, block: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= duration) {
            lastClickTime = now
            block(it)
        }
    }
}

/**
 * 防连点的点击，间隔 500 毫秒
 */
fun View.setOnClickBlock(block: () -> Unit) {
    debounceClick(500) { block() }
}
