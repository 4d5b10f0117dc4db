package app.eventtrack

import android.os.Build
import android.provider.Settings
import app.sdk.core.AppContext

/**
 * Device and install identity written into each log record's header.
 */
object DeviceIdentity {

    @JvmStatic
    fun deviceId(): String =
        Settings.Secure.getString(AppContext.lazyInstance.value.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun installId(): String = AppInfo.INSTANCE.uuid

    @JvmStatic
    fun brand(): String = Build.BRAND

    @JvmStatic
    fun model(): String = Build.MODEL

    @JvmStatic
    fun packageName(): String = AppInfo.INSTANCE.appPackageName

    @JvmStatic
    fun versionName(): String = AppInfo.INSTANCE.appVersion
}
