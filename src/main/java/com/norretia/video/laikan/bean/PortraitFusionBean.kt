/*
 * Pairs a Base64 image with a Base64 template image; both start null.
 */
package com.norretia.video.laikan.bean

class PortraitFusionBean {
    //base64
    var imageBase64: String? = null
    //模板Base64
    var templateBase64: String? = null
}
