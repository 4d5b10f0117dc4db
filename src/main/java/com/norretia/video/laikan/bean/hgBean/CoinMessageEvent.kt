/*
 * Pairs an integer coin count with a string amount, compared by value as a data class.
 */
package com.norretia.video.laikan.bean.hgBean

data class CoinMessageEvent(val coin:Int,val coinRMB:String)
