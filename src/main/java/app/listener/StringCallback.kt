package app.listener

/**
 * 字符串结果回调
 */
interface StringCallback {
    /**
     * Receives one string result.
     */
    fun onResult(value: String)
}
