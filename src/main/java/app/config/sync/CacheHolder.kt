package app.config.sync

import app.util.store.SwitchStore

/**
 * Values the ad-config parts share, held in memory for the process: the app's source, channel,
 * version and debug flag, the user id, the device fingerprint and the OAID. XCM fills them as it
 * learns them.
 */
object CacheHolder {

    @JvmStatic
    fun getShared(): PrefsStore = PrefsStore.getInstanceLazy()

    /** The switches of the server config, as XCM keeps them. */
    @JvmStatic
    fun getConfig(): SwitchStore = SwitchStore.instance

    class PrefsStore {
        var appSource = ""
        var appChannel = ""
        var appVersion = ""
        var appDebug = false
        var uid = ""
        var fingerprint = ""
        var oaid = ""

        fun isAppDebug(): Boolean = appDebug

        companion object {
            private val instance by lazy { PrefsStore() }

            @JvmStatic
            fun getInstanceLazy(): PrefsStore = instance
        }
    }
}
