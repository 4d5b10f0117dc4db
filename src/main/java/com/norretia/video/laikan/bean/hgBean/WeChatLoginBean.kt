/*
 * Login result holding a token, a day count and a user id.
 */
package com.norretia.video.laikan.bean.hgBean

data class WeChatLoginBean(
    val token: String,
    val useDays: Int,
    val userId: String,
)
