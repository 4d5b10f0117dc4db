/*
 * Wraps a single integer status, compared by value as a data class.
 */
package com.norretia.video.laikan.bean.hgBean

data class DoCashBean(val status:Int)
