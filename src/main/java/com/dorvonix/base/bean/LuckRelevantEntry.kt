/*
 * Groups an interval, three lists and two nested beans into one mutable holder.
 */
package com.dorvonix.base.bean

class LuckRelevantEntry {
    var registPopIntervalTime: Int? = 0
    /**
     * These lists and nested beans stay null until assigned, so callers must check them for null.
     */
    var scene: List<SceneBean>? = null
    var appLuck: List<XBean>? = null
    var quickappWakeConfig: List<QuickappWakeBean>? = null
    var appConfig: AppConfigBean? = null
    var channelSwitch: ChannelSwitchBean? = null
}
