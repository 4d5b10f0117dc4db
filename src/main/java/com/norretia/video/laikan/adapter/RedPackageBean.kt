/*
 * Holds one check-in day's index along with its opened and current-day flags.
 */
package com.norretia.video.laikan.adapter

data class RedPackageBean (

    val dayIndex : Int,
    var isOpened : Boolean? = false ,
    var isCurrentDay : Boolean? = false
    )
