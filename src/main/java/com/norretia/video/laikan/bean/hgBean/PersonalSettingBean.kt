/*
 * Immutable holder for one settings row: a type, an icon drawable and two strings.
 */
package com.norretia.video.laikan.bean.hgBean

import android.graphics.drawable.Drawable

data class PersonalSettingBean(
    val itemType:Int,
    val iconDrawable: Drawable,
    val settingName:String,
    val rightUIStyle:String)
