package app.util.store

import com.dorvonix.base.bean.ChannelSwitchBean
import com.dorvonix.base.utils.XMmkvUtils
import com.google.gson.Gson

/**
 * The switches of the last server config XCM fetched, kept in MMKV so they hold from the start of
 * the next run until the next fetch answers.
 */
class SwitchStore private constructor() {

    companion object {
        val instance: SwitchStore by lazy { SwitchStore() }
    }

    /** launch/channelV1 totalSwitch: 1 when this device is to carry the marker file */
    var isMarker: Int?
        get() = XMmkvUtils.getInt("switch_marker")
        set(value) = XMmkvUtils.set("switch_marker", value ?: 0)

    /** track/adx/meta black: the device is on the ad blacklist */
    var isBlack: Boolean
        get() = XMmkvUtils.getBoolean("switch_black")
        set(value) = XMmkvUtils.set("switch_black", value)

    /** registPopIntervalTime of zero/v1/luck/load, in seconds */
    var registPopIntervalTime: Int?
        get() = XMmkvUtils.getInt("switch_pop_interval")
        set(value) = XMmkvUtils.set("switch_pop_interval", value ?: 0)

    var channelSwitch: ChannelSwitchBean
        get() = Gson().fromJson(XMmkvUtils.getString("switch_channel"), ChannelSwitchBean::class.java)
            ?: ChannelSwitchBean()
        set(value) = XMmkvUtils.set("switch_channel", Gson().toJson(value))

    val hasTagApp: Int? get() = channelSwitch.hasTagApp
    val noTagApp: Int? get() = channelSwitch.noTagApp
}
