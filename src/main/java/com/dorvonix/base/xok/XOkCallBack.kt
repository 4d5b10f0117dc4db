package com.dorvonix.base.xok

/**
 * A request of XCM ends with success() or error(), then finish() in either case.
 */
interface XOkCallBack {
    fun success() {}

    fun error() {}

    fun finish()
}
