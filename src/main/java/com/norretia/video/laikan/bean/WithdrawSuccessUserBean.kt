/*
 * Data class with a picture, a nickname and barrage fields; all are nullable, and user defaults to
 * false rather than null.
 */
package com.norretia.video.laikan.bean

data class WithdrawSuccessUserBean(
    var pic: String? = null,
    var nick: String? = null,
    var barrageType: Int? = null,
    var barrageValue: String? = null,
    var barrageTime: String? = null,
    var barrageValueType: Int? = null,
    var user: Boolean? = false,
)
