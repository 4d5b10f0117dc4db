/*
 * Holds appSource, configKey and channelName, the same names WmUpdateBean carries.
 */
package com.norretia.video.laikan.bean

class WmUpdateRequest {
    var appSource: String? = null
    var configKey: String? = null
    var channelName: String? = null
}
