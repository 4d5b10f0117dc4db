/*
 * Top-level helpers that forward string decoding and the show flag to XCM.
 */
package app.ads

import com.dorvonix.base.XCM

fun checkParams(params: MutableMap<String, Any>) {
}

fun String.decode() :String{
    return XCM.decode(this)
}

fun isShow() :Boolean{
    return XCM.isShow
}
