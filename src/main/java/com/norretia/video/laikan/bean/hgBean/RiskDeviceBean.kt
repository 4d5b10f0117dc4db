/*
 * Holds a single Int status, and equality compares only that status.
 */
package com.norretia.video.laikan.bean.hgBean

data class RiskDeviceBean(
    val status:Int,
)
