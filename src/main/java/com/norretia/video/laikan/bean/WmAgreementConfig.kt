/*
 * Holds an agreement's source, channel, type code and URL, all nullable.
 */
package com.norretia.video.laikan.bean

class WmAgreementConfig {
    var appSource: String? = null
    var channel: String? = null
    var protocolType: Int? = null
    var protocolUrl: String? = null
}
