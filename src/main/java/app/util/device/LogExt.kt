package app.util.device

/** 把本文字记入调试日志 */
fun String.log() {
    AdTracker.log(this)
}
