/*
 * Constants only: four distinct Int codes from 2001 to 2004, two key-like strings and four Chinese
 * display labels.
 */
package com.norretia.video.laikan.bean.hgBean

object RightStyle {

    /**
     * These are declared out of numeric order, and 2004 is the highest code.
     */
    const val APP_VERSION_TYPE=2004
    const val PRIVACY_TYPE = 2002
    const val USER_PROTOCOL_TYPE = 2003
    const val HELP_CONTACT_QQ = 2001
    const val RIGHT_ARROW = "right_arrow"
    const val VERSION_TEXT = "version"
    const val APP_VERSION = "版本信息"
    const val CONTACT_CUSTOM_SERVER = "联系客服"
    const val USER_PROTOCOL = "用户协议"
    const val PRIVACY_PROTOCOL = "隐私政策"

}
