/*
 * Holds two integer coin fields and a string amount, all read-only once built.
 */
package com.norretia.video.laikan.bean.hgBean

data class DoneTaskBean(val awardCoin:Int,val coin:Int,val coinRMB: String)
