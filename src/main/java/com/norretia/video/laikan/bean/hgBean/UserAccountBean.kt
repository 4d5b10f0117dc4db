/*
 * Every field has a default, so UserAccountBean() builds an empty account, and only coin and
 * coinRMB are read-only.
 */
package com.norretia.video.laikan.bean.hgBean

data class UserAccountBean(
    val coin: Int = 0,
    val coinRMB:String = "",
    var bindWx: Boolean = false,
    var isBindZfb: Boolean = false,
    var nick:String = "",
    var pic:String = ""
)
