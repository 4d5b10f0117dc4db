package app.eventtrack.upload.client.core.uploader.logsdk

import app.sdk.core.track.TrackParamsProvider

/**
 * Hands events to the log part (LogApi); holds the provider whose values fill each record's header.
 */
class LogSdkUploader(@JvmField val paramsProvider: TrackParamsProvider?)
