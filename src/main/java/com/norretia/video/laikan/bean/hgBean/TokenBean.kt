/*
 * Immutable token record: token and userId strings, plus useDays and payModel ints.
 */
package com.norretia.video.laikan.bean.hgBean

data class TokenBean(
    val token: String,
    val useDays: Int,
    val payModel: Int,
    val userId: String
)
