/*
 * Groups award amounts with current and required counts for movie views, movie unlocks and box
 * unlocks.
 */
package com.norretia.video.laikan.bean.hgBean

data class DailyTaskBean(
    val firstAward: Int,
    val dailyAward: Long,

    val movieViewNumber: Int,
    val requireMovieViewNumber: Int,
    val movieViewAward: Long,

    val movieUnlockNumber: Int,
    val requireMovieUnlockNumber: Int,
    val movieUnlockAward: Int,

    val boxUnlockNumber: Int,
    val boxUnlockAward: Long,
    val requireBoxUnlockNumber: Int,
    val boxAllUnlockAward: Long,
    var maxAdVideoNumber: Int,
    var adVideoNumber: Int
)
