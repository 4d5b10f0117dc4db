/*
 * Holds two required integer fields, nick and pic, with no defaults.
 */
package com.norretia.video.laikan.bean.hgBean

data class WeChatUserBean (
    val nick:Int,
    val pic:Int,
)
