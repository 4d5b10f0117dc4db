package app.eventtrack

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.eventtrack.core.network.status.config.session.SessionInfo
import app.sdk.core.AppContext
import app.sdk.base.device.ServiceBinderWaiter
import app.events.listener.EventListener
import app.sdk.track.TrackConfig
import app.sdk.track.TrackEventInfo
import java.net.URI

object NetworkChecker {

    var appContext: TrackConfig? = null
    var sessionInfo: SessionInfo? = null
    var deviceContext: TrackEventInfo? = null
    var sessionConfig: EventListener? = null

    /**
     * Requires a non-null Android Context inside AppContext.instance; returns false before any
     * probe when the binder reports no connection.
     */
    fun isNetworkAvailable(): Boolean {
        if (!ServiceBinderWaiter.instance.isConnected(AppContext.lazyInstance.value.context)) return false
        // Generic builds and pre-M devices fall back to a ping check
        if (Build.BRAND.equals("GOOGLE", true) || Build.BRAND.equals("ANDROID", true) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val p = Runtime.getRuntime()
            try {
                // Exit code 0 means one echo reply arrived; waitFor blocks the calling thread, so
                // avoid the main thread.
                // Under the server setting (as HostProvider reads it) the ping goes to this
                // machine's server instead of the public host.
                val host = System.getProperty("laikan.server")?.let { URI(it).host } ?: "www.baidu.com"
                val pingResult = p.exec("ping -c 1 $host").waitFor() == 0
                return pingResult
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached when exec or waitFor throws, so failures count as offline.
            return false
        } else {
            val connectivityManager = AppContext.lazyInstance.value.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            // Only a validated network counts; a connected but unvalidated one (captive portal)
            // returns false.
            return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }
}
