package app.analytics

import android.content.Context
import app.eventtrack.DeviceIdentity
import app.eventtrack.UploadManager
import app.eventtrack.Uploader
import app.network.client.HostProvider
import app.sdk.track.EventTracker
import app.sdk.track.TrackConfig
import com.norretia.video.laikan.util.ChannelUtil
import org.json.JSONObject

/**
 * The app's analytics events: each becomes an EventTracker that UploadManager stores, writes to
 * the log part and uploads as `config` says.
 */
object AnalyticsTracker {

    /** Settings of every tracked event; made anew by init when the Application starts the SDKs. */
    @JvmField
    var config = TrackConfig()

    /**
     * Events go to the app-log host and the log part's files to the log host (HostProvider's hosts
     * 7 and 4, this machine's server under its setting), written with the app's channel; the
     * configuration then listens for reloads.
     */
    @JvmStatic
    fun init(context: Context) {
        config = TrackConfig().apply {
            endpoint = HostProvider.getHost(7)
            logConfParams.logUrl = HostProvider.getHost(4)
            logSdkEnabled = true
            channel = ChannelUtil.getChannel(context) ?: ""
            init(context)
        }
    }

    private val uploadManager = UploadManager().apply { uploader = Uploader() }

    /** Properties merged into every event. */
    private val commonProperties = JSONObject()

    private var lastStartTime = 0L

    @JvmStatic
    fun trackAdShowSuccess(properties: JSONObject) = track("ad_show_success", properties)

    @JvmStatic
    fun trackAdShowFailed(properties: JSONObject) = track("ad_show_failed", properties)

    @JvmStatic
    fun trackAdClick(properties: JSONObject) = track("ad_click", properties)

    @JvmStatic
    fun trackAdPlayEnd(properties: JSONObject) = track("ad_play_end", properties)

    @JvmStatic
    fun trackAdFilledSuccess(properties: JSONObject) = track("ad_filled_success", properties)

    /** Takes the device id again into the properties of later events, once one is known. */
    @JvmStatic
    fun refreshFingerprint() {
        synchronized(commonProperties) { commonProperties.put("device_id", DeviceIdentity.deviceId()) }
    }

    /**
     * Tracks one event on the page named by pageId (the ad's page for ad events); each property
     * goes into the event's extra info as text.
     */
    @JvmStatic
    @JvmOverloads
    fun track(eventId: String, properties: JSONObject, pageId: String = properties.optString("ad_page")) {
        val merged = synchronized(commonProperties) { JsonMerger.merge(JSONObject(), commonProperties) }
        JsonMerger.merge(merged, properties)
        val extraInfo = HashMap<String, String>()
        for (key in merged.keys()) extraInfo[key] = merged.optString(key)
        // The start time is the stored row's id, so no two events share one; both times are in
        // milliseconds, the unit of TrackConfig.cacheTimeout.
        val startTime = synchronized(this) {
            lastStartTime = maxOf(System.currentTimeMillis(), lastStartTime + 1)
            lastStartTime
        }
        val tracker = EventTracker.Builder()
            .withEventID(eventId)
            .withPageID(pageId)
            .withStartTime(startTime)
            .withDuration(startTime)
            .withExtraInfo(extraInfo)
            .tracker
        uploadManager.upload(tracker, config)
    }
}
