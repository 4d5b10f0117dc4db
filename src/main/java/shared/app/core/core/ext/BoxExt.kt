package shared.app.core.core.ext

import android.view.View

/**
 * 可拖动的悬浮控件(MoveViewToKt 自己处理拖动与贴边)：点按(未拖动)时执行 onClick
 */
fun View.bindDrag(onClick: () -> Unit) {
    setOnClickListener { onClick() }
}

/**
 * 服务端给出下一次宝箱开启的时间点(毫秒时间戳)，换算成距现在的剩余毫秒数，已到时为 0
 */
fun toRemainingMillis(openTimeMillis: Long): Long {
    val remaining = openTimeMillis - System.currentTimeMillis()
    return if (remaining > 0) remaining else 0L
}
