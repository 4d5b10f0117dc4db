package app.sdk.core.track

/**
 * Values the host app supplies for stored rows and log records; a null leaves the field empty.
 */
interface TrackParamsProvider {
    fun productKey(): String?
    fun userId(): String?
    fun channel(): String?
    fun appName(): String?
    fun versionCode(): String?
    fun osName(): String?
    fun osVersion(): String?
    fun deviceModel(): String?
    fun deviceBrand(): String?
    fun screenSize(): String?
    fun language(): String?
    fun timeZone(): String?
    fun networkType(): String?
    fun carrier(): String?
    fun country(): String?
    fun province(): String?
}
