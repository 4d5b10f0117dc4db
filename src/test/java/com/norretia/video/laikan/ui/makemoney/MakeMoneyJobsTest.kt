package com.norretia.video.laikan.ui.makemoney

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvonix.base.bean.ChannelSwitchBean
import com.google.gson.JsonObject
import com.norretia.video.laikan.AppHost
import com.norretia.video.laikan.R
import com.norretia.video.laikan.adapter.RedPackageAdapter
import com.norretia.video.laikan.ui.MainActivity
import com.norretia.video.laikan.util.MmkvUtil
import com.dorvonix.base.utils.XMmkvUtils
import app.dialog.RefreshUserDialog
import app.util.store.SwitchStore
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import localserver.LocalServer
import java.util.UUID

/**
 * The user's side at the local server, by HTTP as the app sends it (the server reads no signature
 * values). Other tests point laikan.server at servers of their own (and stop them), so the jobs here
 * keep one local server and name it in laikan.server at each login.
 */
internal object MoneyServer {
    private val server by lazy { LocalServer.start(0) }

    fun post(path: String, token: String?, body: String = "{}"): JsonObject = AppHost.post(path, token, body, server)

    /** A new user logs in by WeChat; the token goes where the app keeps it (MMKV token). */
    fun login(): String {
        System.setProperty("laikan.server", server)
        val token = post("user/v1/loginByWx", null, """{"code":"${UUID.randomUUID()}"}""")["data"].asJsonObject["token"].asString
        MmkvUtil.set("token", token)
        return token
    }

    fun account(token: String): JsonObject = post("user/v1/account/getUserAccount", token)["data"].asJsonObject

    /** Coins the way the app's float red envelope earns them (task/done 1014, 200 each). */
    fun earn(token: String, coins: Int) = repeat(coins / 200) { post("user/v1/task/done", token, """{"rewardType":"1014","checkApp":1}""") }

    /** Home as the splash opens it; the make-money tab shows first. Ads stay off (no config fetched). */
    fun openMakeMoney(): MakeMoneyFragment {
        SwitchStore.instance.channelSwitch = ChannelSwitchBean()
        val app = RuntimeEnvironment.getApplication()
        val activity = AppHost.launch(Intent(app, MainActivity::class.java).putExtra("tag", "splash").putExtra("index", 0).putExtra("fromTag", 1))
        AppHost.settle()
        return (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MakeMoneyFragment>().single()
    }

    fun shown(idName: String): Boolean = try { AppHost.view<View>(idName); true } catch (e: AssertionError) { false }

    /** Runs the app until [actual] gives [expected] (server answers take their time on a busy machine), then asserts it. */
    fun expect(expected: Any?, actual: () -> Any?) {
        repeat(150) {
            if (runCatching(actual).getOrNull() == expected) return
            Thread.sleep(100)
            AppHost.settle(100)
        }
        assertEquals(expected, actual())
    }

    /** Drags the refresh layout by [distance] px (down to refresh, up to load more) and lets go. */
    fun pull(idName: String, distance: Float) {
        val layout = AppHost.view<SmartRefreshLayout>(idName)
        var y = 400f
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, y, 0))
        repeat(10) {
            y += distance / 10
            layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100f, y, 0))
        }
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100f, y, 0))
    }

    /** Whether the latest dialog shows a text starting with [start]. */
    fun dialogShows(start: String): Boolean =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { AppHost.texts(it) }.orEmpty().any { it.startsWith(start) }


    /** The new user's login-reward dialog (firstAward 0 → task/done rewardType 1) is closed; the header then shows the server's coins. */
    fun closeLoginReward(token: String) {
        expect(true) { (ShadowDialog.getLatestDialog() as? RefreshUserDialog)?.isShowing }
        AppHost.tap("mine_refresh_user_button")
        expect(account(token)["coin"].asString) { AppHost.text("tv_money_count") }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeMoneyJobsTest {
    private lateinit var token: String

    @Before
    fun logIn() {
        token = MoneyServer.login()
    }

    @Test
    fun newUserRewardDialogThenBalanceHeaderShowsServerCoins() {
        MoneyServer.openMakeMoney()
        MoneyServer.closeLoginReward(token)
        assertEquals(1000, MoneyServer.account(token)["coin"].asInt)
        assertEquals("1000", AppHost.text("tv_money_count"))
        assertTrue(AppHost.text("tv_withdraw_money_count"), AppHost.text("tv_withdraw_money_count").contains("￥0.10"))
    }

    @Test
    fun signInPacketsMarkTodayAndTheRewardSignsAtTheServer() {
        val fragment = MoneyServer.openMakeMoney()
        MoneyServer.closeLoginReward(token)
        val list = AppHost.view<RecyclerView>("red_RecycleView")
        val adapter = list.adapter as RedPackageAdapter
        assertEquals(7, adapter.data.size)
        assertEquals(listOf(true, false, false), adapter.data.take(3).map { it.isCurrentDay })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        MoneyServer.expect(fragment.getString(R.string.red_click_tip)) { ShadowToast.getTextOfLatestToast() }
        // Today's packet asks for the reward video (shown only with ads on, where the tab stops at
        // XN.loadNativeSource); the reward's ecpm goes to RedPackageClickAction, as showRewardAd hands it.
        AppHost.settle(1_500)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.settle(1_500)
        RedPackageClickAction(fragment, 0, adapter).invoke("35")
        MoneyServer.expect(true) { MoneyServer.dialogShows("签到成功，获得100金币") }
        val sign = MoneyServer.post("user/v1/task/getSignRewardList", token)["data"].asJsonObject
        assertTrue(sign["signed"].asBoolean)
        assertEquals(1, sign["dayCount"].asInt)
        Thread.sleep(1_000) // ClickUtil takes taps within a second (wall clock) for one
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        MoneyServer.expect(fragment.getString(R.string.red_finished_tip)) { ShadowToast.getTextOfLatestToast() }
    }

    @Test
    fun dailyTaskClaimShowsTheRewardDialogThenMarksItDone() {
        MoneyServer.openMakeMoney()
        MoneyServer.closeLoginReward(token)
        MoneyServer.expect("领取") { AppHost.text("btn_daily_task") }
        AppHost.tap("btn_daily_task")
        MoneyServer.expect(true) { MoneyServer.dialogShows("恭喜您获得300金币") }
        AppHost.tap("button")
        MoneyServer.expect("已完成") { AppHost.text("btn_daily_task") }
        MoneyServer.expect("1300") { AppHost.text("tv_money_count") }
        assertEquals(1300, MoneyServer.account(token)["coin"].asInt)
    }

    @Test
    fun watchAdTaskCountsTheRewardedVideo() {
        val fragment = MoneyServer.openMakeMoney()
        MoneyServer.closeLoginReward(token)
        MoneyServer.expect("看广告 (0/10)") { AppHost.text("tv_watch_ad_process") }
        assertEquals("领取", AppHost.text("btn_watch_ad"))
        // The reward video plays only with ads on; its ecpm goes to RequestBoxRewardAction, as showVideoAd hands it.
        AppHost.tap("btn_watch_ad")
        RequestBoxRewardAction(fragment).invoke("30")
        MoneyServer.expect(true) { MoneyServer.dialogShows("恭喜您获得200金币") }
        AppHost.tap("button")
        MoneyServer.expect("看广告 (1/10)") { AppHost.text("tv_watch_ad_process") }
        assertEquals(1, XMmkvUtils.getInt("watch_ad_number"))
    }

    @Test
    fun withdrawalTickerShowsTheServersLatestWithdrawals() {
        val other = MoneyServer.login()
        MoneyServer.earn(other, 3_000)
        assertEquals(200, MoneyServer.post("user/v1/withdrawal/doCash", other, """{"code":1}""")["code"].asInt)
        val nick = MoneyServer.account(other)["nick"].asString
        MmkvUtil.set("token", token)
        MoneyServer.openMakeMoney()
        val flipper = AppHost.view<ViewFlipper>("vf_history")
        val lines = { (0 until flipper.childCount).map { flipper.getChildAt(it).findViewById<TextView>(R.id.tv_broadcast_withdraw_success).text.toString() } }
        MoneyServer.expect(true) { lines().any { it.contains(nick) && it.contains("0.3元") } }
        assertTrue(flipper.isFlipping)
    }

    @Test
    fun pullToRefreshReloadsTasksPacketsAndBalance() {
        MoneyServer.openMakeMoney()
        MoneyServer.closeLoginReward(token)
        MoneyServer.expect("去完成") { AppHost.text("btn_watch_tv") }
        // Ten episodes watched, as the drama player reports them
        repeat(10) { MoneyServer.post("user/v1/task/done", token, """{"rewardType":"1011","checkApp":1}""") }
        MoneyServer.pull("smart_refresh", 1_000f)
        MoneyServer.expect("领取") { AppHost.text("btn_watch_tv") }
        MoneyServer.expect("1300") { AppHost.text("tv_money_count") }
        AppHost.settle()
        assertEquals(7, (AppHost.view<RecyclerView>("red_RecycleView").adapter as RedPackageAdapter).data.size)
    }

    @Test
    fun rulesPopupOpensAndClosesItselfAfterThreeSeconds() {
        MoneyServer.openMakeMoney()
        MoneyServer.closeLoginReward(token)
        AppHost.tap("iv_red_rule", 500)
        assertTrue(MoneyServer.shown("ll_custom_red"))
        Thread.sleep(3_300)
        AppHost.settle(500)
        assertFalse(MoneyServer.shown("ll_custom_red"))
    }
}
