package app.eventtrack

import app.eventtrack.upload.client.core.uploader.logsdk.LogSdkUploader
import app.events.listener.EventListener
import app.sdk.core.track.TrackParamsProvider
import app.sdk.track.TrackConfig

/**
 * What UploadManager sends through: the configuration and uploaders of the latest event, shared by
 * every later step.
 */
class Uploader {

    fun isNetworkAvailable(): Boolean = NetworkChecker.isNetworkAvailable()

    companion object {
        @JvmField
        var config: TrackConfig? = null

        @JvmField
        var paramsProvider: TrackParamsProvider? = null

        @JvmField
        var eventUploader: EventListener? = null

        @JvmField
        var logUploader: LogSdkUploader? = null
    }
}
