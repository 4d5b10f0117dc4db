package app.risk

import app.sdk.core.AppContext
import com.dorvonix.base.utils.XMmkvUtils
import com.tencent.mmkv.MMKV
import deviceid.UuidStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RiskManagerTest {

    @Test
    fun theEngineUuidIsStoredInFilesAndCachedThenReused() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        AppContext.getLazyInstance().value.context = app
        assertEquals(0, RiskManager.init(app))
        val results = ArrayList<Pair<String, Int>>()
        val callback = RiskCallback { uuid, type -> results.add(uuid to type) }

        RiskManager.fetchUuid(callback)
        val uuid = results[0].first
        assertEquals(1, results[0].second)
        assertEquals(5, uuid.split("-").size)
        assertEquals(uuid, app.getFileStreamPath(".iacovnfld.").readText())
        assertEquals(uuid, XMmkvUtils.getString("app_risk_uuid"))

        // A new process: no memory copy and no cached value, the engine reads the file back.
        UuidStore.cachedId = ""
        XMmkvUtils.set("app_risk_uuid", "")
        RiskManager.fetchUuid(callback)
        assertEquals(uuid to 1, results[1])
        RiskManager.fetchUuid(callback)
        assertEquals(uuid to 1, results[2])
    }
}
