package app.config.sync

import com.dorvonix.base.bean.XBean
import com.dorvonix.base.utils.XMmkvUtils
import com.tencent.mmkv.MMKV
import com.dorvonix.base.xbase.XBaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PositionCacheTest {

    @Test
    fun listsComeFromMemoryThenStorageThenTheAssetFallback() {
        XBaseApp.xApp = RuntimeEnvironment.getApplication()
        MMKV.initialize(XBaseApp.xApp)
        XMmkvUtils.set("position_detail_list", "[{\"positionId\":\"7001\",\"positionName\":\"splash\"}]")
        XMmkvUtils.set("position_config_list", "[{\"apName\":\"splash_ad\",\"apId\":7001}]")

        val fromStorage = PositionCache.getPositionDetailList()
        assertEquals("splash", fromStorage[0].positionName)
        assertSame(fromStorage, PositionCache.getPositionDetailList())
        assertEquals("splash", PositionCache.findPositionDetail("700")!!.positionName)
        assertTrue(PositionCache.getPositionDetailJson("splash_ad")!!.contains("\"positionId\":\"7001\""))
        assertNull(PositionCache.getPositionDetailJson("other"))

        val memory = listOf(XBean().apply { positionId = "8" })
        PositionCache.setPositionDetailList(memory)
        assertSame(memory, PositionCache.getPositionDetailList())

        // Nothing in memory or storage: the asset fallback is read, and an empty result is saved.
        PositionCache.positionConfigList = ArrayList()
        XMmkvUtils.set("position_config_list", "")
        assertTrue(PositionCache.getPositionConfigList().isEmpty())
        assertEquals("[]", XMmkvUtils.getString("position_config_list"))
    }
}
