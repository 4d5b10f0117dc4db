/*
 * Immutable nick and pic pair, compared by value as a data class.
 */
package com.norretia.video.laikan.bean

data class WxLoginBean(val nick: String, val pic: String)
