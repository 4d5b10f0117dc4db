/*
 * Holds one config entry, a configKey with its configValue, alongside appSource, channelName,
 * status, deleted and time strings; the Int fields start at 0.
 */
package com.norretia.video.laikan.bean

class WmUpdateBean {
    var id = 0
    var appSource: String? = null
    var configKey: String? = null
    var configValue: String? = null
    var type = 0
    var name: String? = null
    var remark: String? = null
    var channelName: String? = null
    var lastValues: String? = null
    var status = 0
    var deleted = 0
    var createTime: String? = null
    var updateTime: String? = null
}
