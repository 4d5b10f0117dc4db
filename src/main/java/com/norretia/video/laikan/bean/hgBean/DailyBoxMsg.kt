/*
 * Holds changeable box awards and counts, plus a read-only requirement that defaults to 10.
 */
package com.norretia.video.laikan.bean.hgBean

data class DailyBoxMsg(
    var boxAllUnlockAward: Long,
    var boxUnlockAward: Long,
    var boxUnlockNumber: Int,
    val requireBoxUnlockNumber: Int = 10
)
