package com.dorvonix.base

import android.app.Activity
import android.os.Looper
import app.ad.AdManager
import app.sdk.core.AppContext
import app.util.store.SwitchStore
import com.dorvonix.base.bean.ChannelSwitchBean
import com.dorvonix.base.xbase.XBaseApp
import com.norretia.video.laikan.ui.splash.GMAdPreloadHelper
import com.tencent.mmkv.MMKV
import org.junit.Before
import com.dorvonix.base.xok.XOkCallBack
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XCMTest {

    @Before
    fun switchesOff() {
        XBaseApp.xApp = RuntimeEnvironment.getApplication()
        MMKV.initialize(XBaseApp.xApp)
        AppContext.getLazyInstance().value.context = XBaseApp.xApp
        SwitchStore.instance.channelSwitch = ChannelSwitchBean()
    }

    /** Fetches the config from the given server; returns the callbacks heard, in order. */
    private fun fetchConfig(server: String): List<String> {
        System.setProperty("laikan.server", server)
        val heard = ArrayList<String>()
        XCM.reqFirstSerConfig(object : XOkCallBack {
            override fun success() { heard += "success" }
            override fun error() { heard += "error" }
            override fun finish() { heard += "finish" }
        })
        val deadline = System.currentTimeMillis() + 20000
        while ("finish" !in heard && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return heard
    }

    @Test
    fun configFromTheServerSetsTheSwitchesAndFindsSlotsByName() {
        SwitchStore.instance.channelSwitch = ChannelSwitchBean().apply { channelSwitchStatus = 1 }
        assertTrue(XCM.getIsShow())
        assertEquals(listOf("success", "finish"), fetchConfig(LocalServer.start(0)))
        // the local server's channel has the ads switched off (stubs/resources/localserver/adconfig.json)
        assertFalse(XCM.getIsShow())
        assertTrue(XCM.isTagApp())
        assertTrue(XCM.isMarker())
        assertEquals("slot-reward", XCM.getPositionDetailBean(XCM.decode("U1Nf9MTBe0yJ5K7DdZf/7g=="))!!.luckId)
        assertEquals("slot-splash", XCM.getPositionDetailBean(XCM.decode("0Zy30LtDI/XdM3NAaOo4og=="))!!.luckId)
    }

    @Test
    fun theSplashPreloadCachesTheRewardVideoOfTheFetchedSlot() {
        fetchConfig(LocalServer.start(0))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        GMAdPreloadHelper.preloadAds(activity, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdManager.instance.getLoadState("slot-reward"))
        assertTrue(AdManager.instance.getRewardAd("slot-reward") != null)
    }

    @Test
    fun anUnreachableServerEndsInErrorAndLeavesTheSwitchesOff() {
        assertEquals(listOf("error", "finish"), fetchConfig("http://127.0.0.1:9/"))
        assertFalse(XCM.getIsShow())
    }

    @Test
    fun theMarkerFileSwitchesTagReadsToTheTaggedValues() {
        SwitchStore.instance.channelSwitch = ChannelSwitchBean().apply { hasTagApp = 0; noTagApp = 1 }
        assertFalse(XCM.isBjFileExistx())
        assertTrue(XCM.isTagApp())
        XCM.writeBjFilex(RuntimeEnvironment.getApplication())
        assertTrue(XCM.isBjFileExistx())
        assertFalse(XCM.isTagApp())
    }
}
