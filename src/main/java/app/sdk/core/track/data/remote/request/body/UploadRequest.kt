package app.sdk.core.track.data.remote.request.body

/** Body of one log record: who sends, from which app, and the events. */
data class UploadRequest(
    val header: RequestHeader,
    val clientInfo: ClientInfo,
    val events: List<EventItem>,
    val isApp: Boolean,
    val requestId: String
)

data class RequestHeader(
    val deviceId: String,
    val installId: String,
    val brand: String,
    val model: String,
    val productKey: String,
    val userId: String,
    val channel: String
)

data class AppInfo(
    val appName: String?,
    val versionName: String?,
    val versionCode: String?,
    val sdkVersion: String?,
    val packageName: String?
)

data class ClientInfo(
    val osName: String?,
    val osVersion: String?,
    val appInfo: AppInfo?,
    val deviceModel: String?,
    val deviceBrand: String?,
    val screenSize: String?,
    val language: String?,
    val timeZone: String?,
    val networkType: String?,
    val carrier: String?,
    val country: String?,
    val province: String?
)

data class EventItem(
    val type: Int,
    val eventId: String,
    val params: Map<String, String>?,
    val tag: EventTag? = null,
    val timestamp: Long = 0L
)

data class EventTag(val action: String, val category: String, val label: String)
