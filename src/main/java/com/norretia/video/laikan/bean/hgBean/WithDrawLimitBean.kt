/*
 * Wraps a mutable list of LimitNumbersBean entries; callers may change it in place.
 */
package com.norretia.video.laikan.bean.hgBean

data class WithDrawLimitBean (
    val withdrawalProductNumbers:MutableList<LimitNumbersBean>,
)
