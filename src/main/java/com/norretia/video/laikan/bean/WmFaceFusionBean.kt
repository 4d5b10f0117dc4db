/*
 * Holds an image string and an isFusion flag that starts false.
 */
package com.norretia.video.laikan.bean

class WmFaceFusionBean {
    var image: String? = null
    var isFusion = false
}
