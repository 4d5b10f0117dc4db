/*
 * Holds a channel's identifying strings and a set of nullable integer flags, each starting at 0
 * rather than null. Nothing here reads, checks or combines them, so any meaning of their values
 * lies with the callers.
 */
package com.dorvonix.base.bean

class ChannelSwitchBean  {
    var channelCode = ""
    var channelName = ""
    var appVersion = ""
    var channelSwitchStatus: Int? = 0

    /**
     * The flags below mostly come in hasTag and noTag pairs for the same setting.
     */
    var protocolStatus: Int? = 0
    var installStatus: Int? = 0
    var hasTagApp: Int? = 0
    var hasTagDesktop: Int? = 0
    var noTagApp: Int? = 0
    var noTagDesktop: Int? = 0
    var hasTagIcon: Int? = 0
    var hasTagInstall: Int? = 0
    var noTagIcon: Int? = 0
    var noTagInstall: Int? = 0
    var hasTagDeviceMag: Int? = 0
    var noTagDeviceMag: Int? = 0
    var payChannel: Int? = 0//支付渠道开关
    var hasTagWallpaper: Int? = 0
    var noTagWallpaper: Int? = 0

    var quickappWake: Int? = 0
}
