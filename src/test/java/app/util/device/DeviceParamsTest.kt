package app.util.device

import android.Manifest
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.config.sync.CacheHolder.PrefsStore
import com.dorvonix.base.utils.XMmkvUtils
import com.tencent.mmkv.MMKV
import com.dorvonix.base.xbase.XBaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceParamsTest {

    @Test
    fun paramsCarryAppInfoHashedSecureAndroidIdTheUserAgentAndUuid() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        XBaseApp.xApp = app
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        PrefsStore.getInstanceLazy().apply { appSource = "src"; appChannel = "ch"; appVersion = "1.0" }

        val map = DeviceParams.buildParams("UUID-1", "oaid-9")

        assertEquals(listOf("appSource", "channel", "appver", "brand", "os", "osver", "azem", "od", "azidm", "mcm", "ml", "uua", "atUuid"), map.keys.toList())
        assertEquals("src", map["appSource"])
        assertEquals("0", map["os"])
        assertEquals("", map["azem"])
        assertEquals("oaid-9", map["od"])
        assertEquals(Md5Utils.stringToMD5("a1b2c3"), map["azidm"])
        assertEquals("a1b2c3", XMmkvUtils.getString("device_device_id"))
        assertEquals(Build.MODEL, map["ml"])
        assertEquals("UUID-1", map["atUuid"])
        assertTrue((map["uua"] as String).isNotEmpty())
    }

    @Test
    fun withStoragePermissionTheImeiIsReadOnceAndALocalIdIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        XBaseApp.xApp = app
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as android.telephony.TelephonyManager)
        telephony.setDeviceId("861234567890123")

        assertEquals("861234567890123", DeviceParams.readImei())
        telephony.setDeviceId("869999999999999")
        assertEquals(Md5Utils.stringToMD5("861234567890123"), DeviceParams.hashedImei())
        assertEquals(32, SpUtils.get("device_config").getString("local_save_id").length)
    }
}
