/*
 * Resolves the base URL for a numeric host type. When the laikan.server system property is set, it
 * overrides everything and is returned for any type. Otherwise, types 2, 4, 5, 6 and 7 each map to
 * a pair of hosts. The stored app-debug flag then picks the test host over the production one.
 */
package app.network.client

import app.config.sync.CacheHolder.PrefsStore

object HostProvider {
    fun getHost(hostType: Int): String {
        // Retrofit rejects a base URL whose path does not end in a slash, so this override must
        // include its own.
        System.getProperty("laikan.server")?.let { return it } // this machine's server, when set



        // Retrofit needs the trailing slash on a base URL for the relative endpoint paths.
        val prodAppHost = "https://app." + "apphost.example" + '/'
        val testAppHost = "https://t-app." + "apphost.example" + '/'
        val prodLogHost = "https://log." + "apphost.example" + '/'
        val testLogHost = "https://t-log." + "apphost.example" + '/'
        val prodADLogHost = "https://adlog." + "apphost.example" + '/'
        val testADLogHost = "https://t-adlog." + "apphost.example" + '/'
        val testDeviceHost = "https://t-device." + "apphost.example" + '/'
        val prodDeviceHost = "https://device." + "apphost.example" + '/'
        val testAppLogHost = "https://t-app-log." + "apphost.example" + '/'
        val prodAppLogHost = "https://applog." + "apphost.example" + '/'

        // This is read on every call, so changing the flag affects only clients built afterwards.
        val isDebug = PrefsStore.getInstanceLazy().isAppDebug()

        // an unknown host type leaves host unset and fails on return
        lateinit var host: String
        when (hostType) {

            // For example, type 2 with debug on yields the t-app host; with debug off, it yields
            // the app host.
            2 -> {
                host = if (isDebug) {
                    testAppHost
                } else {
                    prodAppHost
                }
            }

            4 -> {
                host = if (isDebug) {
                    testLogHost
                } else {
                    prodLogHost
                }
            }

            5 -> {
                host = if (isDebug) {
                    testADLogHost
                } else {
                    prodADLogHost
                }
            }

            6 -> {
                host = if (isDebug) {
                    testDeviceHost
                } else {
                    prodDeviceHost
                }
            }

            7 -> {
                host = if (isDebug) {
                    testAppLogHost
                } else {
                    prodAppLogHost
                }
            }
        }
        return host
    }
}
