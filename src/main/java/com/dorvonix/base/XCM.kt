package com.dorvonix.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import app.ad.oaid.DeviceActiveKCall
import app.ad.oaid.DeviceAntianUpload
import app.config.sync.CacheHolder.PrefsStore
import app.config.sync.PositionCache
import app.core.util.PushManager
import app.network.client.ApiClient
import app.util.device.DeviceParams
import app.util.device.LiveWallpaperChecker
import app.util.store.SwitchStore
import app.wallpaper.WallpaperLauncher
import com.dorvonix.base.bean.LuckRelevantEntry
import com.dorvonix.base.bean.XBean
import com.dorvonix.base.ext.AppWgBroadcastReceiver
import com.dorvonix.base.utils.XMmkvUtils
import com.dorvonix.base.wall.ServiceLisenter
import com.dorvonix.base.wall.bean.WallMsg
import com.dorvonix.base.xbase.XBaseApp
import com.dorvonix.base.xok.XOkCallBack
import com.google.gson.Gson
import SwitchStore.app.listener.getCreateWgAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The server config (channel switch, device blacklist, ad positions) and the switches read from
 * it, the ad-slot lookup, the device marker file and the widget/wallpaper promotion.
 */
object XCM {

    interface FirstSerConfigConfigCallback {
        fun callBack(black: Boolean)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Every hidden string of the code passes through here; none is decoded. */
    fun decode(text: String): String = text

    fun encode(text: String): String = text

    fun getPackage(): String = XBaseApp.xApp.packageName

    private fun oaid(): String = XMmkvUtils.getString(decode("rT8gVjhtUHNr2pvVPRmDqQ=="))

    /**
     * Fetches the channel switch, the device blacklist and the ad config, keeps them, then calls
     * back on the main thread. isHighVersion is what the splash passes (Android 12 and up).
     */
    fun reqFirstSerConfig(callBack: XOkCallBack, isHighVersion: Boolean = false) {
        scope.launch {
            if (loadConfig() != null) callBack.success() else callBack.error()
            callBack.finish()
        }
    }

    fun reqFirstSerConfig(callBack: FirstSerConfigConfigCallback, isHighVersion: Boolean = false) {
        scope.launch {
            callBack.callBack(loadConfig() ?: SwitchStore.instance.isBlack)
        }
    }

    /**
     * Returns whether the device is blacklisted, or null when the ad config could not be had. A
     * request that fails leaves its part as kept. The parameters are gathered on the main thread,
     * the requests go out on the IO one.
     */
    private suspend fun loadConfig(): Boolean? {
        val store = SwitchStore.instance
        val params = DeviceParams.buildParams(XMmkvUtils.getString("app_risk_uuid"), oaid())
        val deviceInfo = DeviceParams.buildDeviceInfo(oaid())
        return withContext(Dispatchers.IO) {
            try {
                val result = ApiClient(2).apiService.launchChannel(params)
                if (result.code == 200 && result.data != null) store.isMarker = result.data!!.totalSwitch
            } catch (e: Exception) {
            }
            try {
                val result = ApiClient(5).apiService.trackAdxMeta(deviceInfo)
                if (result.code == 200 && result.data != null) store.isBlack = result.data!!.black
            } catch (e: Exception) {
            }
            var loaded = false
            try {
                val result = ApiClient(2).apiService.loadZeroLuck(params)
                if (result.code == 200 && result.data != null) {
                    val entry = Gson().fromJson(decode(result.data!!), LuckRelevantEntry::class.java)
                    PositionCache.setPositionDetailList(entry.appLuck ?: ArrayList())
                    PositionCache.setQuickWakeList(entry.quickappWakeConfig ?: ArrayList())
                    entry.channelSwitch?.let { store.channelSwitch = it }
                    store.registPopIntervalTime = entry.registPopIntervalTime
                    loaded = true
                }
            } catch (e: Exception) {
            }
            if (loaded) store.isBlack else null
        }
    }

    /** Ads are shown when the channel is switched on and the device is not blacklisted. */
    val isShow: Boolean
        get() = SwitchStore.instance.channelSwitch.channelSwitchStatus == 1 && !SwitchStore.instance.isBlack

    fun getIsShow(): Boolean = isShow

    /** Each tag switch has a value for devices with the marker file and one for devices without. */
    private fun tagged(hasTag: Int?, noTag: Int?): Boolean = (if (isBjFileExistx()) hasTag else noTag) == 1

    fun isTagApp(): Boolean = SwitchStore.instance.channelSwitch.let { tagged(it.hasTagApp, it.noTagApp) }

    fun isTagWallpaper(): Boolean =
        SwitchStore.instance.channelSwitch.let { tagged(it.hasTagWallpaper, it.noTagWallpaper) }

    fun isMarker(): Boolean = SwitchStore.instance.isMarker == 1

    fun getPositionDetailBean(name: String): XBean? = PositionCache.findPositionDetail(name)

    /** Reports the device's activation (track/register) and its risk state (device/antian). */
    fun deviceActive() {
        val oaid = oaid()
        scope.launch {
            try {
                with(DeviceActiveKCall) { this@launch.invoke(DeviceParams.buildLegacyParams(oaid)) }
            } catch (e: Exception) {
            }
            try {
                with(DeviceAntianUpload) { this@launch.invoke(DeviceParams.buildDeviceInfo(oaid)) }
            } catch (e: Exception) {
            }
        }
    }

    /** Reports that the app was brought back to life, with how (type). */
    fun reqReportActivity(type: String) {
        scope.launch {
            try {
                val params = LinkedHashMap(DeviceParams.buildLegacyParams(oaid()))
                params["type"] = type
                with(DeviceActiveKCall) { this@launch.invoke(params) }
            } catch (e: Exception) {
            }
        }
    }

    /** Keeps the fingerprint of the fingerprint part for the request parameters. */
    fun getFingerprint(callBack: XOkCallBack) {
        scope.launch {
            val fingerprint = withContext(Dispatchers.IO) { PushManager.getBlackBox() }
            if (fingerprint.isNotEmpty()) PrefsStore.getInstanceLazy().fingerprint = fingerprint
            callBack.finish()
        }
    }

    private fun bjFile(): File = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "." + getPackage() + ".bj"
    )

    /** The marker file stays on the device's shared storage across reinstalls. */
    fun isBjFileExistx(): Boolean = bjFile().exists()

    fun writeBjFilex(context: Context) {
        try {
            val file = bjFile()
            file.parentFile?.mkdirs()
            file.writeText(System.currentTimeMillis().toString())
        } catch (e: Exception) {
        }
    }

    /** MMKV key of the time the widget was last offered, and its value before the first offer. */
    fun wgtime(): String = "wg_time"

    fun wgtimeValue(): Long = 0L

    /** Seconds between two widget offers, and between float-window checks. */
    val dTInterTime: Long get() = (SwitchStore.instance.registPopIntervalTime ?: 0).toLong()

    val fWInterTime: Long get() = (SwitchStore.instance.registPopIntervalTime ?: 0).toLong()

    /**
     * Offers the app's desktop widget when the desktop switch is on and none was added yet;
     * AppWgBroadcastReceiver hears when it is.
     */
    fun createWpWidget(activity: Activity) {
        XMmkvUtils.set(wgtime(), System.currentTimeMillis())
        val channelSwitch = SwitchStore.instance.channelSwitch
        if (!tagged(channelSwitch.hasTagDesktop, channelSwitch.noTagDesktop) || XMmkvUtils.getBoolean("isCreateWg")) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = AppWidgetManager.getInstance(activity)
        val provider = manager.getInstalledProvidersForPackage(activity.packageName, null).firstOrNull() ?: return
        if (!manager.isRequestPinAppWidgetSupported) return
        val created = PendingIntent.getBroadcast(
            activity, 0,
            Intent(activity, AppWgBroadcastReceiver::class.java).setAction(getCreateWgAction()),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        manager.requestPinAppWidget(provider.provider, null, created)
    }

    /**
     * Opens the wallpaper screen unless the app's wallpaper is already set; returns whether it
     * opened. When it closes, WallMsg 222 goes to the home screen, or 111 to a settings row.
     */
    fun showWallWgX1(activity: Activity, isHome: Boolean = true): Boolean {
        if (LiveWallpaperChecker.isLiveWallpaperActive(activity)) return false
        WallpaperLauncher.startWithExtras(activity.application, activity.applicationInfo.icon,
            object : ServiceLisenter {
                override fun onResult(isSet: Boolean) {
                    EventBus.getDefault().post(WallMsg(if (isHome) 222 else 111))
                }
            }, 1, if (isHome) 1 else 0)
        return true
    }
}
