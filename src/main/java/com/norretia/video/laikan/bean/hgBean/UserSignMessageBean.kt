/*
 * Every field is nullable and defaults to null, so callers must null-check.
 */
package com.norretia.video.laikan.bean.hgBean

data class UserSignMessageBean(
    val dayCount: Int? = null, //签到天数
    val signed: Boolean? = null, //今天是否已经签到
    val day: Int? = null, //今天是第几天签到
)
