/*
 * Bundles an integer coin count, a day count, a string amount and a SignReward.
 */
package com.norretia.video.laikan.bean.hgBean

data class DoSignBean(val coin:Int,
                      val dayCount:Int,
                      val coinRMB:String,
                      val signReward:SignReward)
