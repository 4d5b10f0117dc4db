/*
 * Single-method String consumer; fun interface, so a lambda can implement it.
 */
package app.listener

/**
 * 字符串消费回调
 */
fun interface StringConsumer {
    fun accept(value: String)
}
