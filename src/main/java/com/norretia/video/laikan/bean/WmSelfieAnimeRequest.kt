/*
 * Holds an image, mask_id and type, all as nullable strings.
 */
package com.norretia.video.laikan.bean

class WmSelfieAnimeRequest {
    var image: String? = null
    var mask_id: String? = null
    var type: String? = null
}
