package app.eventtrack.upload.client.core.uploader.http

import app.cache.device.AppInfo
import app.cache.device.DeviceIds
import app.cache.device.DeviceInfo
import app.cache.device.EventInfo
import app.cache.device.EventStore
import app.cache.device.SceneInfo
import app.eventtrack.DeviceIdentity
import app.events.listener.EventListener
import app.events.listener.UploadCallback
import app.sdk.core.info.SdkInfo
import app.sdk.core.log.TrackLogger
import app.sdk.core.track.TrackParamsProvider
import app.sdk.track.EventTracker
import app.sdk.track.TrackConfig
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Posts each event as a JSON report to the configured endpoint and reports the HTTP status; any
 * 2xx answer counts as delivered.
 */
class HttpEventUploader(
    private val config: TrackConfig?,
    private val paramsProvider: TrackParamsProvider?
) : EventListener {

    override fun handle(eventTracker: EventTracker, uploadCallback: UploadCallback) {
        val endpoint = config?.endpoint
        if (endpoint.isNullOrEmpty()) {
            TrackLogger.log(TAG, "no endpoint configured")
            uploadCallback.onResult(0, false, "no endpoint", "", 0, 0)
            return
        }
        val scene = if (eventTracker.pageID.isEmpty() && eventTracker.componentID.isEmpty() && eventTracker.actionID.isEmpty()) {
            null
        } else {
            SceneInfo(eventTracker.actionID, eventTracker.componentID, eventTracker.pageID)
        }
        val record = EventStore(
            eventTracker.sequence, eventTracker.eventID, eventTracker.extraInfo, null, scene, eventTracker.duration
        )
        val app = AppInfo(
            "", paramsProvider?.appName() ?: "", DeviceIdentity.packageName(), DeviceIdentity.versionName(),
            paramsProvider?.productKey() ?: "", SdkInfo.sdkVersion(), "android"
        )
        val ids = DeviceIds(null, DeviceIdentity.deviceId(), null, null, null, null, DeviceIdentity.installId())
        val device = DeviceInfo(
            DeviceIdentity.brand(), null, ids, null, null, DeviceIdentity.model(), null, null, "android", null, null, null
        )
        val body = Gson().toJson(EventInfo(app, device, listOf(record), true, UUID.randomUUID().toString()))
        var connection: HttpURLConnection? = null
        try {
            connection = URL(endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            TrackLogger.log(TAG, "event[" + eventTracker.eventID + "] upload result: $code")
            uploadCallback.onResult(code, code in 200..299, connection.responseMessage ?: "", "", 0, 0)
        } catch (e: Exception) {
            TrackLogger.log(TAG, "upload failed: $e")
            uploadCallback.onResult(0, false, e.toString(), "", 0, 0)
        } finally {
            connection?.disconnect()
        }
    }

    companion object {
        private const val TAG = "TrkLog_HttpEventUploader"
    }
}
