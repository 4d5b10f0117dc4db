/*
 * Wraps a single nullable Base64 image string, null until it is assigned.
 */
package com.norretia.video.laikan.bean

class ImageBaseBean {
    var imageBase64: String? = null
}
