package com.norretia.video.laikan.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.data.repository.MainRepository
import app.data.repository.WeChatLoginRepository
import app.util.device.SpUtils
import app.util.store.SwitchStore
import com.dorvonix.base.XCM
import com.dorvonix.base.bean.ChannelSwitchBean
import com.dorvonix.base.ext.AppWgBroadcastReceiver
import com.dorvonix.base.utils.XMmkvUtils
import com.norretia.video.laikan.AppHost
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.ui.home.HomeSmallVideoFragment
import com.norretia.video.laikan.ui.makemoney.MakeMoneyFragment
import com.norretia.video.laikan.ui.mine.CkMineFragment
import com.norretia.video.laikan.ui.videoFragment.VideoFragment
import com.norretia.video.laikan.util.MmkvUtil
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shared.permission.core.Permissions
import SwitchStore.app.listener.getCreateWgAction
import java.time.Duration

/** The home shell (MainActivity) as SplashActivity.openHome opens it for a logged-in user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainShellJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedIn() {
        // a fresh server for each test; the channel switch as before any server config (no ads)
        System.setProperty("laikan.server", LocalServer.start(0))
        SwitchStore.instance.channelSwitch = ChannelSwitchBean()
        SpUtils.get("app_config").putBoolean3("write_external_storage_denied", true)
        // another user's withdrawal, for the make-money tab's ticker (Robolectric's ViewFlipper
        // shadow divides by the child count when an empty one flips)
        logIn("wx-other")
        runBlocking {
            repeat(15) { WmRemoteDataSource().getTakeDone(mapOf("rewardType" to "1014", "checkApp" to 1)) }
            WmRemoteDataSource().doCash(mapOf("code" to 1))
        }
        logIn("wx-shell")
    }

    private fun logIn(code: String) {
        val login = runBlocking { WeChatLoginRepository(WmRemoteDataSource()).loginWithWeChat(mapOf("code" to code)) }
        MmkvUtil.set("token", (login as WmResultData.Success).data.token)
    }

    private fun openHome(): MainActivity {
        val home = AppHost.launch(Intent(app, MainActivity::class.java)
            .putExtra("tag", "splash").putExtra("index", 0).putExtra("fromTag", 1)) as MainActivity
        AppHost.settle(3_000)
        return home
    }

    private fun shown(home: FragmentActivity) = home.supportFragmentManager.fragments.single { it.id == R.id.fragment_content && !it.isHidden }

    /** ClickUtil takes a tap within a second (wall clock) of the last one for a double tap. */
    private fun tapTab(idName: String) {
        Thread.sleep(1_000)
        AppHost.tap(idName)
    }

    private fun coins() = runBlocking { (MainRepository(WmRemoteDataSource()).getUserAccount() as WmResultData.Success).data.coin }

    @Test
    fun theFourTabsShowTheirScreensMakeMoneyFirst() {
        val home = openHome()
        assertTrue(shown(home) is MakeMoneyFragment)
        tapTab("ll_one")
        assertTrue(shown(home) is HomeSmallVideoFragment)
        tapTab("ll_two")
        assertTrue(shown(home) is VideoFragment)
        tapTab("ll_three")
        assertTrue(shown(home) is CkMineFragment)
        assertTrue(AppHost.view<View>("ll_three").isSelected && !AppHost.view<View>("ll_make_money").isSelected)
        tapTab("ll_make_money")
        assertTrue(shown(home) is MakeMoneyFragment)
        assertEquals(4, home.supportFragmentManager.fragments.count { it.id == R.id.fragment_content })
    }

    @Test
    fun theTreasureBoxOffersTheRewardVideoThenCountsDownToTheNextBox() {
        openHome()
        assertEquals(View.VISIBLE, AppHost.view<View>("lv_float_box").visibility)
        AppHost.tap("moveView")
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("宝箱最高可得6999金币"))
        // the dialog's button plays the reward video; with the channel switch off no ad is shown
        AppHost.tap("button")
        val before = coins()

        // what the reward video's verify hands on (MainActivity's MostMoney callback): the box claim
        MainActivityMostMoneyCallback(AppHost.top() as MainActivity).invoke("12.5")
        AppHost.settle()
        assertEquals(before + 100, coins())
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("恭喜您获得100金币"))

        // the next start shows the box's countdown from the server's next-box time
        openHome()
        val countdown = AppHost.view<android.widget.TextView>("tv_count_time")
        assertTrue(countdown.text.toString(), countdown.text.matches(Regex("(09|10):\\d\\d")))
        AppHost.tap("moveView")
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        assertEquals(View.VISIBLE, AppHost.view<View>("lv_float_box").visibility)
        assertEquals(View.GONE, (AppHost.top() as Activity).findViewById<View>(countdown.id).visibility)
    }

    @Test
    fun backTwiceLeavesTheApp() {
        val home = openHome()
        home.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun theStoragePromptIsAskedOnceThenRequestsStorage() {
        SpUtils.get("app_config").putBoolean3("write_external_storage_denied", false)
        val home = openHome()
        assertTrue(AppHost.texts().toString(), AppHost.texts().contains("需要获取存储空间权限，用于配置信息本地存储、异常闪退日志上传等功能。"))
        AppHost.windows().flatMap { window -> ArrayList<View>().also { window.findViewsWithText(it, "授权", View.FIND_VIEWS_WITH_TEXT) } }
            .single().performClick()
        AppHost.settle()
        assertTrue(shadowOf(home).lastRequestedPermission.requestedPermissions.toList().containsAll(Permissions.Group.STORAGE.toList()))
        openHome()
        assertFalse(AppHost.texts().contains("需要获取存储空间权限，用于配置信息本地存储、异常闪退日志上传等功能。"))
    }

    @Test
    fun anOpenedPushNotificationOpensHomeAndFetchesTheServerConfig() {
        val home = openHome()
        app.sendBroadcast(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName)
            .addCategory(app.packageName).putExtra("event", "opened").putExtra("msg_id", "m1")
            .putExtra("n_extras", """{"url":"home"}"""))
        AppHost.settle()
        val opened = AppHost.top() as MainActivity
        assertNotSame(home, opened)
        assertTrue(shown(opened) is MakeMoneyFragment)
        assertEquals(null, opened.intent.getStringExtra("intent"))
        // not from the splash (fromTag 1): home fetched the channel switch from the server itself
        assertTrue(XCM.isTagApp())
    }

    @Test
    fun theWidgetCreatedBroadcastMarksTheWidgetAdded() {
        XMmkvUtils.set("isCreateWg", false)
        // the PendingIntent XCM.createWpWidget hands the launcher, fired as the system does once pinned
        PendingIntent.getBroadcast(app, 0, Intent(app, AppWgBroadcastReceiver::class.java).setAction(getCreateWgAction()),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE).send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(XMmkvUtils.getBoolean("isCreateWg"))
    }
}
