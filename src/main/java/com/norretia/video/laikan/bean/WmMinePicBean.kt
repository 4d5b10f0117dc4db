/*
 * Picture URL with its time string; Serializable, so Java serialization can write it.
 */
package com.norretia.video.laikan.bean

import java.io.Serializable

class WmMinePicBean : Serializable {
    var picUrl: String? = null
    var picTime: String? = null
}
