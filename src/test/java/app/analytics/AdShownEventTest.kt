package app.analytics

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ads.gromore.interstitial.full.RewardVideoAd
import app.eventtrack.EventExecutor
import com.cyroza.modules.lib_eventtrack.core.db.EventTrackDatabase
import com.dorvonix.base.bean.XBean
import com.dorvonix.gd.utils.GMInitUtil
import com.dorvonix.gd.video.XV
import com.norretia.video.laikan.AppHost
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.ui.MainActivity
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.Callable

/**
 * Once a user has logged in, the app's requests carry its channel and its events are stored and
 * written to the log part; once the platform reports a validated network, events and log file go
 * to the local server, which takes them, and are deleted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdShownEventTest {
    private val app = RuntimeEnvironment.getApplication() as CkMyApplication

    private fun stored(): List<String> = EventExecutor.executor.submit(Callable {
        EventTrackDatabase.getInstance(app).getEventBasicInfoDao().getEvents("", "").map { it.eventId }.sorted()
    }).get()

    private fun logFiles(): Int = File(app.filesDir, "sdk_log").walk().count { it.isFile }

    private fun <T> await(expected: T, actual: () -> T) {
        val deadline = System.currentTimeMillis() + 10_000
        while (actual() != expected && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(expected, actual())
    }

    /**
     * Shows a reward ad through XV from where its loadNativeSource stops in the app (the
     * `decode("").toInt()` of the source type): the reward ad it picks, set up by XV's own
     * setVideoParams with XV's ad callbacks, shown by the GroMore stand-in.
     */
    private fun showRewardAd(activity: Activity) {
        val xv = XV(activity, XBean().apply { luckId = "slot-reward"; luckTypeId = 2 }, false)
        XV::class.java.getDeclaredField("xCommonParams").apply { isAccessible = true }.set(xv, RewardVideoAd())
        XV::class.java.getDeclaredMethod("setVideoParams", Int::class.javaObjectType, String::class.java)
            .apply { isAccessible = true }.invoke(xv, 2, "slot-reward")
        AppHost.settle(500)
    }

    @Test
    fun adShownIsStoredThenUploadedToTheLocalServerAndDeleted() {
        LocalServer.RECEIVED.clear()
        // Started the README's way: declined terms, then the login screen's tick (which starts the
        // SDKs) and WeChat login, which opens the home.
        AppHost.launchApp()
        AppHost.settleUntil { "个人信息保护指引" in AppHost.texts() }
        AppHost.tap("tv_cancel", 300)
        AppHost.tap("ic_dialog_choose_btn", 300)
        AppHost.tap("tv_btn_login")
        AppHost.settleUntil { AppHost.top() is MainActivity }
        val requests = LocalServer.RECEIVED.filter { it.path.startsWith("/user/") }
        assertTrue(requests.isNotEmpty())
        requests.forEach { assertEquals("official", it.headers.getFirst("channel")) }
        // The log part, started with the home's page event, keeps it in its file.
        await(true) { "page_show" in stored() && logFiles() == 1 }
        // GroMore's start with the app's ids is one the app never makes (its initGroSdk(context)
        // needs them first).
        GMInitUtil.initGroSdk(app, "app-id", "laikan")
        EventExecutor.executor.submit(Callable { EventTrackDatabase.getInstance(app).clearAllTables() }).get()
        val activity = AppHost.top()!!

        // No validated network: the ad's events stay stored and their log lines in one file.
        showRewardAd(activity)
        await(listOf("ad_filled_success", "ad_play_end", "ad_show_success"), ::stored)
        await(1, ::logFiles)

        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        showRewardAd(activity)
        // Both are deleted only after the local server answered that it took them; the log file
        // went to the log host with the app's channel in its header's #INFO line.
        await(emptyList(), ::stored)
        await(0, ::logFiles)
        val infos = LocalServer.RECEIVED.filter { it.path == "/" }.flatMap { it.body.lines() }.filter { it.startsWith("#INFO;") }
        assertTrue(infos.isNotEmpty())
        infos.forEach { assertEquals("official", it.split(";")[2]) }
    }
}
