package app.sdk.core.info

/**
 * Version of the tracking part, sent with every record.
 */
object SdkInfo {
    @JvmStatic
    fun sdkVersion(): String = "1.1"
}
