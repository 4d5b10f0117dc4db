/*
 * Holds clip and image strings plus an error message, all null at first.
 */
package com.norretia.video.laikan.bean

class WmComicCameraBean {
    var clip: String? = null
    var image: String? = null
    var errorMessage:String? = null
}
