/*
 * Mutable data holder with a black flag defaulting to false and six string fields defaulting to
 * empty.
 */
package com.dorvonix.base.bean

class YDeviceBlackBean {
    var black: Boolean = false
    var result: String = ""
    var aid: String = ""
    var aidName: String = ""
    var adxId: String = ""
    var platform: String = ""
    var bizId: String = ""
}
