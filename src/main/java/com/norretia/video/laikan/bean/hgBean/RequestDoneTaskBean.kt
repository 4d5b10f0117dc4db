/*
 * Request value in which every field except rewardType may be null.
 */
package com.norretia.video.laikan.bean.hgBean

data class RequestDoneTaskBean(
    val ecpm: String?,
    val rewardType: String,
    val checkApp: Int?,
    val index:Int?
)
