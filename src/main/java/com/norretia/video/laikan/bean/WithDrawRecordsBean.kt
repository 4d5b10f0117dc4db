/*
 * Withdrawal record data class; status defaults to -1 and the other fields to null.
 */
package com.norretia.video.laikan.bean

data class WithDrawRecordsBean(
    var amount: String? = null,
    var status: Int = -1,
    var applyTime: String? = null,
    var remark: String? = null,
)
