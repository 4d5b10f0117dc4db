/*
 * Pairs a reward amount with a reward type, both stored as Int.
 */
package com.norretia.video.laikan.bean.hgBean

data class SignReward(
    val rewardInt: Int ,
    val rewardType: Int
)
