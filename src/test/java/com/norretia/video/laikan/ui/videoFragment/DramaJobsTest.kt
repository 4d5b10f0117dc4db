package com.norretia.video.laikan.ui.videoFragment

import android.content.Intent
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import app.db.converter.VideoBean
import app.prefs.AgreementStore
import com.google.gson.JsonObject
import com.norretia.video.laikan.AppHost
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.ui.MainActivity
import com.norretia.video.laikan.util.MmkvUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowViewAnimator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.concurrent.thread

/**
 * The video tabs and drama playback (jobs-app.md D1–D6) for a logged-in user, from the home screen
 * as the splash opens it, against the local server and the content SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DramaJobsTest {
    private val app get() = RuntimeEnvironment.getApplication() as CkMyApplication
    private lateinit var token: String

    /** Logs in through the app's data source, keeps the token as the login does, and opens home as the splash does. */
    private fun loggedInHome() {
        // frames run as the clock advances, so the looping Lottie does not run the clock on by itself
        ShadowChoreographer.setPaused(true)
        AppHost.server
        val login = runBlocking { WmRemoteDataSource().loginByWechat(mapOf("code" to UUID.randomUUID().toString())) }
        token = (login as WmResultData.Success).data.token
        MmkvUtil.set("token", token)
        // agreed on an earlier run: the application starts the SDKs
        AgreementStore.setAgreementStatus(true)
        app.startSplash()
        AppHost.launch(Intent(app, MainActivity::class.java).putExtra("tag", "splash").putExtra("index", 0).putExtra("fromTag", 1))
        AppHost.settle(2_000)
    }

    private fun server(path: String): JsonObject = AppHost.post(path, token).getAsJsonObject("data")

    private fun <T> offMain(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        return result!!
    }

    private fun tapItem(listId: String, position: Int) {
        AppHost.view<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.settle()
    }

    @Test
    fun feedPlaysAndEachRedEnvelopeTurnIsRewardedByTheServer() {
        loggedInHome()
        AppHost.tap("ll_one")
        assertTrue(AppHost.texts().toString(), AppHost.texts().any { it.startsWith("逆袭千金归来") && it.endsWith("播放中") })
        val before = server("user/v1/account/getUserAccount").get("coin").asInt

        // the red envelope turns every 10 s: reportReward("1112") → task/done → coin animation
        AppHost.settle(10_000)
        val after = server("user/v1/account/getUserAccount").get("coin").asInt
        assertEquals(before + 10, after)
        assertEquals("+10", AppHost.text("tv_award_gold"))
        assertEquals("1/3", AppHost.text("tv_show_award_red_times"))
        AppHost.settle(3_000)
        assertEquals(after.toString(), AppHost.text("tv_envelope_gold_number"))
        assertTrue(AppHost.texts().any { it.startsWith("神医下山") })
    }

    @Test
    fun dramaFromTheListPlaysRewardsEachEpisodeOnceAndGatesLockedOnes() {
        loggedInHome()
        AppHost.tap("ll_two")
        assertTrue(AppHost.texts().containsAll(listOf("逆袭千金归来", "共30集", "萌宝来袭")))

        tapItem("rv_load_data", 0)
        assertTrue(AppHost.top() is VideoDetailActivity)
        assertTrue(AppHost.texts().contains("《逆袭千金归来》第1集 / 共30集\n播放中"))
        assertEquals("第1集", AppHost.text("tv_video_index"))

        // episode 1 ends: rewardType 1011 at the server, the episode recorded as watched in Room
        AppHost.settle(10_000)
        assertEquals("第2集", AppHost.text("tv_video_index"))
        assertEquals(1, server("user//v1/task/daily").get("movieViewNumber").asInt)
        val saved = offMain { app.getDatabase()!!.videoHistoryDao.findByVideoId("7001001") }
        assertEquals(listOf("1"), saved.watchedIndex)
        assertEquals(listOf("1", "2", "3"), saved.unlockedIndex)
        assertEquals(2, saved.current)

        // picker: 1-3 free, the rest locked; a locked pick plays the first locked episode behind the ad gate
        AppHost.tap("video_detail_view")
        assertTrue(AppHost.texts().containsAll(listOf("1-30", "正在播放", "待解锁")))
        tapItem("recy_content", 9)
        assertTrue(AppHost.top() is AdAlertDialogActivity)
        assertEquals("观看广告解锁3集剧情", AppHost.text("tv_message"))
        assertTrue(AppHost.texts().contains("《逆袭千金归来》第4集 / 共30集\n待解锁"))

        // closing the unlock prompt leaves the drama
        AppHost.tap("iv_close")
        assertTrue(AppHost.top() is MainActivity)
        assertEquals(1, server("user//v1/task/daily").get("movieViewNumber").asInt)
    }

    @Test
    fun historyRowAndScreenGroupByDayAndReopenTheDramaWhereItWasLeft() {
        val now = System.currentTimeMillis()
        offMain {
            app.getDatabase()!!.videoHistoryDao.insert(
                VideoBean().apply { videoId = 7001002; title = "神医下山"; total = 24; current = 5; lastPlayTime = now
                    unlockedIndex = arrayListOf("1", "2", "3", "4", "5", "6"); watchedIndex = arrayListOf("1", "2", "3", "4") },
                VideoBean().apply { videoId = 7001003; title = "重生之商界女王"; total = 40; current = 2; lastPlayTime = now - 2 * 86_400_000L
                    unlockedIndex = arrayListOf("1", "2", "3"); watchedIndex = arrayListOf("1") })
        }
        loggedInHome()
        AppHost.tap("ll_two")
        assertTrue(AppHost.texts().containsAll(listOf("最近观看", "神医下山", "看到第5集", "重生之商界女王", "看到第2集")))

        AppHost.tap("ll_video_history")
        assertTrue(AppHost.top() is VideoHistoryActivity)
        val day = SimpleDateFormat("MM月dd日", Locale.getDefault())
        assertEquals(listOf("观看历史", day.format(Date(now)), "神医下山", "看到第5集", day.format(Date(now - 2 * 86_400_000L)), "重生之商界女王", "看到第2集"),
            AppHost.texts(AppHost.top()!!.window.decorView))

        tapItem("rv_data", 0)
        assertTrue(AppHost.top() is VideoDetailActivity)
        assertTrue(AppHost.texts().contains("《神医下山》第5集 / 共24集\n播放中"))
    }
}
