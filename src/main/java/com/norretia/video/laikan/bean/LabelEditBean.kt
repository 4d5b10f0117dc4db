/*
 * Holds a Base64 image and a service choice string, both null by default.
 */
package com.norretia.video.laikan.bean

class LabelEditBean {
    //base64
    var imageBase64: String? = null
    var serviceChoice: String? = null
}
