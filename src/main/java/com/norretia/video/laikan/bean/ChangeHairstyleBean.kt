/*
 * Holds a hairstyle ID and a Base64 image, both null by default.
 */
package com.norretia.video.laikan.bean

class ChangeHairstyleBean {
    //发型ID
    var hairType: String? = null
    //base64
    var imageBase64: String? = null
}
