/*
 * Immutable value that pairs an Int code with an Int count.
 */
package com.norretia.video.laikan.bean.hgBean

data class LimitNumbersBean(val code:Int,val count:Int)
