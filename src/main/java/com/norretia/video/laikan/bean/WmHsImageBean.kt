/*
 * Holds an image string and an optional error message.
 */
package com.norretia.video.laikan.bean

class WmHsImageBean {
    var image: String? = null
    var errorMessage:String? = null
}
