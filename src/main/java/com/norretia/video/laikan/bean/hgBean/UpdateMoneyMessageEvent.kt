/*
 * Empty class with no state, and since it is not a data class, equality is identity only.
 */
package com.norretia.video.laikan.bean.hgBean

class UpdateMoneyMessageEvent {

}
