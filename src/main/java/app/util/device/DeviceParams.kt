package app.util.device

import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import app.analytics.AnalyticsTracker
import app.config.sync.CacheHolder.PrefsStore
import app.listener.StringConsumer
import app.feature.core.listener.getDeviceId
import app.listener.hasStoragePermission
import com.blankj.utilcode.util.DeviceUtils
import com.dorvonix.base.XCM
import com.dorvonix.base.utils.XMmkvUtils
import com.dorvonix.base.xbase.XBaseApp
import com.dorvonix.base.xok.XOkCallBack
import java.util.Locale

/**
 * Collects device identifiers and app info into parameter maps.
 */
object DeviceParams {

    /**
     * Puts the default WebView User-Agent into the map under `uua`.
     */
    fun addUua(map: MutableMap<String, Any>) {
        map.put("uua", WebSettings.getDefaultUserAgent(XBaseApp.xApp))
    }

    /**
     * Puts the default WebView User-Agent into the map under `ua`.
     */
    fun addUa(map: MutableMap<String, Any>) {
        map.put("ua", WebSettings.getDefaultUserAgent(XBaseApp.xApp))
    }

    fun addUuaCopy(map: MutableMap<String, Any>) {
        map.put("uua", WebSettings.getDefaultUserAgent(XBaseApp.xApp))
    }

    /**
     * MD5 of the OAID, or an empty string when the OAID is empty.
     */
    fun hashOaid(oaid: String): String = if (oaid.isEmpty()) "" else Md5Utils.stringToMD5(oaid)

    /**
     * Builds the device params map: app info, brand, OS, raw IMEI, OAID,
     * MD5 of the Android ID, MD5 of the uppercase `:`-stripped MAC, model
     * and the UUID under `atUuid`. The default WebView User-Agent is
     * added under `uua`.
     */
    fun buildParams(uuid: String, oaid: String): Map<String, Any> {
        // LinkedHashMap keeps the keys in insertion order when the map is serialized.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map.put("appSource", PrefsStore.getInstanceLazy().appSource)
        map.put("channel", PrefsStore.getInstanceLazy().appChannel)
        map.put("appver", PrefsStore.getInstanceLazy().appVersion)
        map.put("brand", DeviceUtils.getManufacturer().lowercase(Locale.getDefault()))
        // "0" is this map's code for the OS; buildDeviceInfo sends "type" = "android" instead.
        map.put("os", "0")
        map.put("osver", DeviceUtils.getSDKVersionName())
        map.put("azem", readImei())
        map.put("od", oaid)
        val currentAndroidId = androidId()
        map.put(
            "azidm",
            if (currentAndroidId.isNullOrEmpty()) "" else Md5Utils.stringToMD5(currentAndroidId)
        )
        // 02:00:00:00:00:00 is the placeholder MAC Android reports when the real one is hidden
        val macAddress = DeviceUtils.getMacAddress()
        // Hashed after normalizing, so "aa:bb:cc:dd:ee:ff" is hashed as "AABBCCDDEEFF". The
        // placeholder or an empty MAC gives "" instead of a hash.
        map.put(
            "mcm",
            if (macAddress.isNullOrEmpty() || "02:00:00:00:00:00" == macAddress) "" else Md5Utils.stringToMD5(
                macAddress
                    .replace(":", "")
                    .uppercase(Locale.getDefault())
            )
        )
        map.put("ml", DeviceUtils.getModel())
        addUuaCopy(map)
        map.put("atUuid", uuid)

        return map
    }

    /**
     * Android ID cached in xmmkv under `device_device_id`. When the cache
     * is empty it is filled from `Settings.Secure`, or with `"default"`
     * when no value is available; `"default"` is returned as `""`.
     */
    fun androidId(): String? {
        if (StringUtils.isNullOrEmpty(XMmkvUtils.getString("device_device_id"))) {
            val android_id = Settings.Secure.getString(XBaseApp.xApp.getContentResolver(),
                Settings.Secure.ANDROID_ID)
            if (StringUtils.isNullOrEmpty(android_id)) {
                // An empty result is stored as "default" rather than "", because an empty cache is
                // what triggers the lookup above.
                XMmkvUtils.set("device_device_id", "default")
            } else {
                XMmkvUtils.set("device_device_id", android_id)
            }
        }
        val cachedId = XMmkvUtils.getString("device_device_id")
        // The "default" marker records that a lookup already found nothing, so Settings is not
        // queried again on later calls, while callers still get "" instead of the marker.
        return if ("default" == cachedId) "" else cachedId
    }

    /**
     * MD5 of the IMEI when the permission is held and the IMEI is not
     * empty; empty string otherwise.
     */
    fun hashedImei(): String {
        if (hasStoragePermission()) {
            // The IMEI is only read when hasStoragePermission() holds; otherwise "" is returned
            // without reading it.
            if (!DeviceIdHelper.getDeviceId().isNullOrEmpty()) return Md5Utils.stringToMD5(DeviceIdHelper.getDeviceId())
        }
        return ""
    }

    /**
     * Builds the legacy params map: app info, hashed OAID, Android ID and
     * IMEI, timestamp, model, MAC hash, muid, brand, uid and fingerprint.
     * When no fingerprint is stored, XCM is asked to fetch one.
     */
    fun buildLegacyParams(oaid: String): Map<String, Any> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map.put("appSource", PrefsStore.getInstanceLazy().appSource)
        map.put("channel", PrefsStore.getInstanceLazy().appChannel)
        map.put("appver", PrefsStore.getInstanceLazy().appVersion)
        map.put("od", hashOaid(oaid))
        // A null Android ID falls back to hashing the literal "android_id". An empty ID, including
        // the "default" case, is hashed as the empty string.
        map.put("azidm", Md5Utils.stringToMD5(androidId() ?: "android_id"))
        map.put("azem", hashedImei())
        map.put("os", "0")
        addUua(map)
        map.put("ts", System.currentTimeMillis())
        map.put("ml", DeviceUtils.getModel())
        // Unlike "mcm" in buildParams, there is no check for the placeholder or an empty MAC here,
        // so both are hashed as they are.
        map.put(
            "mc",
            Md5Utils.stringToMD5(
                DeviceUtils.getMacAddress().replace(":", "").uppercase(Locale.getDefault())
            )
        )
        map.put("muid", deviceId())
        map.put("brand", DeviceUtils.getManufacturer().lowercase(Locale.getDefault()))
        // "uid" is only sent when one is stored, so the key may be absent.
        if (!PrefsStore.getInstanceLazy().uid.isNullOrEmpty()) {
            map.put("uid", PrefsStore.getInstanceLazy().uid)
        }
        if (!PrefsStore.getInstanceLazy().fingerprint.isNullOrEmpty()) {
            map.put("fingerprint", PrefsStore.getInstanceLazy().fingerprint)
        } else {
            // The fetched fingerprint does not go into this map. It can only appear in a later
            // call, once the value is stored in PrefsStore.
            XCM.getFingerprint(object : XOkCallBack {
                override fun finish() {}
            })
        }
        return map
    }

    /**
     * MAC address cached in xmmkv under `Mac`, stored uppercase without
     * `:`. When the cache is empty it is filled from the device, unless
     * the MAC is empty or the `02:00:00:00:00:00` placeholder.
     */
    fun cachedMac(): String? {
        if (StringCheck.isNullOrEmpty(XMmkvUtils.getString("Mac"))) {
            val macAddress = DeviceUtils.getMacAddress()
            // The placeholder and empty values are not cached, so the cache stays empty and the
            // next call reads the device again.
            if ("02:00:00:00:00:00" != macAddress && !macAddress.isNullOrEmpty()) {
                // Stored normalized: "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
                XMmkvUtils.set("Mac",
                    macAddress.replace(":", "").uppercase(Locale.getDefault()))
            }
        }
        return XMmkvUtils.getString("Mac")
    }

    /**
     * Device info map: oaid, azid, sn, imei, mac, ua, brand, model, type,
     * fingerprint, app_source, channel, app_ver and os_ver. The default
     * WebView User-Agent is added under `ua`.
     */
    fun buildDeviceInfo(oaid: String): Map<String, Any> {
        val deviceInfoMap: MutableMap<String, Any> = LinkedHashMap()
        deviceInfoMap.put("oaid", oaid)
        // String concatenation turns a null ID into the text "null" rather than leaving the key
        // out.
        deviceInfoMap.put("azid", "" + androidId())
        deviceInfoMap.put("sn", "" + Build.SERIAL)
        deviceInfoMap.put("imei", hashedImei())
        // Same as above: a null cached MAC is stored as "null".
        deviceInfoMap.put("mac", "" + cachedMac())
        addUa(deviceInfoMap)
        deviceInfoMap.put("brand", DeviceUtils.getManufacturer().lowercase(Locale.getDefault()))
        deviceInfoMap.put("model", Build.MODEL)
        deviceInfoMap.put("type", "android")
        deviceInfoMap.put("fingerprint", deviceId())
        deviceInfoMap.put("app_source", PrefsStore.getInstanceLazy().appSource)
        deviceInfoMap.put("channel", PrefsStore.getInstanceLazy().appChannel)
        deviceInfoMap.put("app_ver", PrefsStore.getInstanceLazy().appVersion)
        deviceInfoMap.put("os_ver", DeviceUtils.getSDKVersionName())
        return deviceInfoMap
    }

    /**
     * Raw IMEI when the permission is held and the IMEI is not empty;
     * empty string otherwise.
     */
    fun readImei(): String {
        if (hasStoragePermission()) {
            if (!DeviceIdHelper.getDeviceId().isNullOrEmpty()) return DeviceIdHelper.getDeviceId()
        }
        return ""
    }

    /**
     * Device id cached in xmmkv under `DeviceId`. When the cache is empty
     * a device id request is started, whose callback refreshes the
     * analytics fingerprint; the current cached value is returned.
     */
    fun deviceId(): String {
        // The request is only started when no id is cached. Its callback ignores the value passed
        // in and only refreshes the analytics fingerprint.
        if (StringCheck.isNullOrEmpty(XMmkvUtils.getString("DeviceId"))) {
            getDeviceId(consumer = StringConsumer { oaid ->
                AnalyticsTracker.refreshFingerprint()
            })
        }
        // Reads the cache again after starting the request and falls back to "".
        return XMmkvUtils.getString("DeviceId", "")
    }
}
