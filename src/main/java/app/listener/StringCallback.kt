/*
 * Single-method callback receiving a String result; callable as a lambda.
 */
package app.listener

/**
 * 字符串结果回调
 */
fun interface StringCallback {
    fun onResult(value: String)
}
