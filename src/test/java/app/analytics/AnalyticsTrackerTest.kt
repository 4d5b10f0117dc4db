package app.analytics

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.eventtrack.EventExecutor
import app.eventtrack.UploadManager
import app.eventtrack.Uploader
import app.sdk.core.track.TrackParamsProvider
import app.sdk.track.EventTracker
import app.sdk.core.AppContext
import app.sdk.track.TrackConfig
import com.cyroza.modules.lib_eventtrack.core.db.EventTrackDatabase
import upload.aliyun.AliyunUploader
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** An ad event goes from AnalyticsTracker through UploadManager into Room and out to a local server. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    private lateinit var app: Application
    private lateinit var server: HttpServer
    private val bodies = LinkedBlockingQueue<String>()
    private val storedAtRequest = LinkedBlockingQueue<List<String>>()
    private val logBodies = LinkedBlockingQueue<String>()
    @Volatile
    private var status = 200
    @Volatile
    private var appId = ""

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContext.lazyInstance.value.context = app
        AppContext.lazyInstance.value.application = app
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            if (exchange.requestURI.path == "/log") {
                logBodies.add(body)
            } else {
                storedAtRequest.add(storedIds())
                bodies.add(body)
            }
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        AnalyticsTracker.config = TrackConfig().apply { endpoint = "http://127.0.0.1:${server.address.port}/events" }
        onDb { it.clearAllTables() }
    }

    @After
    fun tearDown() = server.stop(0)

    private fun <T> onDb(block: (EventTrackDatabase) -> T): T =
        EventExecutor.executor.submit(Callable { block(EventTrackDatabase.getInstance(app)) }).get()

    private fun storedIds(): List<String> =
        EventTrackDatabase.getInstance(app).getEventBasicInfoDao().getEvents(appId, "").map { it.eventId }.sorted()

    private fun awaitStored(vararg ids: String) {
        val expected = ids.sorted()
        val deadline = System.currentTimeMillis() + 10_000
        while (onDb { storedIds() } != expected && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(expected, onDb { storedIds() })
    }

    private fun nextBody(): String = assertNotNullBody(bodies.poll(10, TimeUnit.SECONDS))

    private fun assertNotNullBody(body: String?): String {
        assertNotNull("no upload reached the server", body)
        return body!!
    }

    private fun assertNoUpload() = assertNull(bodies.poll(300, TimeUnit.MILLISECONDS))

    @Test
    fun adShownIsStoredLoggedUploadedThenDeleted() {
        AnalyticsTracker.config.logSdkEnabled = true
        AnalyticsTracker.config.channel = "test"
        AnalyticsTracker.config.logConfParams.logUrl = "http://127.0.0.1:${server.address.port}/log"
        AnalyticsTracker.trackAdShowSuccess(JSONObject().put("ad_page", "VideoActivity").put("ad_id", "a1"))
        val body = nextBody()
        assertTrue(body, body.contains("\"event_id\":\"ad_show_success\"") && body.contains("\"ad_id\":\"a1\""))
        assertTrue(body, body.contains("\"page_id\":\"VideoActivity\""))
        assertEquals(listOf("ad_show_success"), storedAtRequest.poll(1, TimeUnit.SECONDS))
        awaitStored()
        val log = logBodies.poll(1, TimeUnit.SECONDS)
        assertTrue(log, log!!.contains("name=\"avlLogFile\"") && log.contains("#INFO;"))
    }

    @Test
    fun configuredAliyunUploaderSendsThroughTheProducer() {
        AnalyticsTracker.config.apply {
            mAliyunEndPoint = "http://127.0.0.1:${server.address.port}"
            mAliyunProject = "project"
            mAliyunLogStore = "events"
            mAliyunAccessKeyID = "id"
            mAliyunAccessKeySecret = "secret"
            eventListener = AliyunUploader(this, null)
        }
        AnalyticsTracker.trackAdClick(JSONObject().put("ad_id", "c1"))
        assertTrue(nextBody().contains("ad_click"))
        awaitStored()
    }

    @Test
    fun paramsProviderIdsKeyTheStoredRows() {
        appId = "pk"
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackParamsProvider::class.java)) { _, method, _ ->
            if (method.name == "productKey") "pk" else null
        } as TrackParamsProvider
        val manager = UploadManager().apply { uploader = Uploader(); paramsProvider = provider; config = AnalyticsTracker.config }
        manager.upload(EventTracker.Builder().withEventID("user_bind").withStartTime(42L).tracker, AnalyticsTracker.config)
        assertTrue(nextBody().contains("user_bind"))
        assertEquals(listOf("user_bind"), storedAtRequest.poll(1, TimeUnit.SECONDS))
        awaitStored()
    }

    @Test
    fun failedUploadKeepsTheEventForTheNextPass() {
        status = 500
        AnalyticsTracker.trackAdClick(JSONObject().put("ad_id", "c1"))
        nextBody()
        Thread.sleep(300)
        awaitStored("ad_click")
        status = 200
        AnalyticsTracker.trackAdPlayEnd(JSONObject().put("ad_id", "p1"))
        val sent = listOf(nextBody(), nextBody())
        assertTrue(sent.any { it.contains("ad_click") } && sent.any { it.contains("ad_play_end") })
        awaitStored()
    }

    @Test
    fun blockedEventsAreNeitherStoredNorSent() {
        AnalyticsTracker.config.blockedEvents = listOf("ad_click")
        AnalyticsTracker.trackAdClick(JSONObject().put("ad_id", "c1"))
        AnalyticsTracker.trackAdFilledSuccess(JSONObject().put("ad_id", "f1"))
        assertTrue(nextBody().contains("ad_filled_success"))
        awaitStored()
        assertNoUpload()
    }

    @Test
    fun cacheHoldsEventsUntilFullOrTooOld() {
        AnalyticsTracker.config.cacheSize = 2
        AnalyticsTracker.trackAdShowFailed(JSONObject().put("ad_id", "s1"))
        awaitStored("ad_show_failed")
        assertNoUpload()
        AnalyticsTracker.trackAdClick(JSONObject().put("ad_id", "c1"))
        nextBody()
        nextBody()
        awaitStored()

        AnalyticsTracker.config.cacheSize = 100
        AnalyticsTracker.config.cacheTimeout = 60_000f
        AnalyticsTracker.trackAdPlayEnd(JSONObject().put("ad_id", "p1"))
        awaitStored("ad_play_end")
        assertNoUpload()
        AnalyticsTracker.config.cacheTimeout = 1f
        Thread.sleep(5)
        AnalyticsTracker.trackAdClick(JSONObject().put("ad_id", "c2"))
        nextBody()
        nextBody()
        awaitStored()
    }
}
