/*
 * Holds mask and foreground_image strings plus an optional error message.
 */
package com.norretia.video.laikan.bean

class WmTemplateImageBean {
    var mask: String? = null
    var foreground_image: String? = null
    var errorMessage:String? = null
}
