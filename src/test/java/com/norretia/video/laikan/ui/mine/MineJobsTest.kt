package com.norretia.video.laikan.ui.mine

import android.app.Activity
import app.util.device.SpUtils
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norretia.video.laikan.AppHost
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.base.WmResultData
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import com.norretia.video.laikan.ui.MainActivity
import com.norretia.video.laikan.ui.makemoney.MoneyServer
import com.norretia.video.laikan.ui.web.WmWAActivity
import com.norretia.video.laikan.util.MmkvUtil
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import app.util.store.SwitchStore
import com.dorvonix.base.bean.ChannelSwitchBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The Mine tab of a logged-in user, reached as the app does: MainActivity as the splash starts it,
 * then the 我的 tab. The channel config is not loaded on this path (fromTag=1), so ads are off.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineJobsTest {
    private val source = WmRemoteDataSource()

    @Before
    fun freshInstallOnTheLocalServer() {
        System.setProperty("laikan.server", localServer)
        SwitchStore.instance.channelSwitch = ChannelSwitchBean()
    }

    /** Logs in at the server as the app does and keeps the token where the app keeps it. */
    private fun loggedIn(code: String) = runBlocking {
        val login = source.loginByWechat(mapOf("code" to code, "fingerprint" to "f", "deviceId" to "d"))
        MmkvUtil.set("token", (login as WmResultData.Success).data.token)
        source.takeDone(mapOf("rewardType" to "1")) // the new-user reward: 1000 coins
    }

    private fun account() = runBlocking { (source.getUserAccount() as WmResultData.Success).data }

    private fun mineTab(): Activity {
        SpUtils.get("app_config").putBoolean3("write_external_storage_denied", true) // asked before
        val main = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("tag", "splash").putExtra("index", 0).putExtra("fromTag", 1))
        AppHost.settle()
        AppHost.tap("ll_three")
        AppHost.settleUntil { AppHost.view<TextView>("tv_personal_show_gold").text != "0" }
        return main
    }

    @Test
    fun profileShowsTheServersNickCoinsAndYuan() {
        loggedIn("mine-profile")
        val main = mineTab()
        assertEquals("1000", AppHost.text("tv_personal_show_gold"))
        assertEquals("≈0.10元", AppHost.text("tv_about_rmb"))
        // Unbound, the nick stands in the photo row, which only shows with ads on.
        assertEquals(account().nick, main.findViewById<TextView>(R.id.tv_user_name).text.toString())
        // With the ads off, a pull to refresh still ends
        MoneyServer.pull("smart_refresh", 1_000f)
        AppHost.settle()
        assertFalse(AppHost.texts().contains("正在刷新..."))
    }

    @Test
    fun bindWeChatSendsTheCodeAndShowsTheWeChatProfile() {
        loggedIn("mine-bind")
        val main = mineTab()
        // The photo row is shown only with ads on, where MainActivity stops first (XV.loadNativeSource);
        // its tap is the row's own click.
        main.findViewById<View>(R.id.mine_rl_photo).performClick()
        AppHost.settleUntil { AppHost.toast() != null }
        assertEquals("微信绑定成功", AppHost.toast())
        assertTrue(account().bindWx)
        assertEquals(account().nick, AppHost.text("tv_user_wx_name"))
        assertFalse(main.findViewById<View>(R.id.mine_rl_photo).isShown)
    }

    private fun tapRowArrow(name: String) {
        val list = AppHost.view<RecyclerView>("rv_personal_setting_recycleView")
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.dk_item_personal_setting_name).text == name }
        row.findViewById<View>(R.id.dk_item_personal_setting_arrow_right).performClick()
        AppHost.settle()
    }

    @Test
    fun settingRowsOpenTheServiceDialogTheAgreementsAndShowTheVersion() {
        loggedIn("mine-rows")
        MmkvUtil.set("privacy_agreement", PRIVACY) // as SplashActivity.configUrl keeps it
        mineTab()
        assertTrue(AppHost.texts().contains("V1.0.0"))

        tapRowArrow("联系客服")
        assertTrue(AppHost.texts().contains("客服微信号已复制，请前往微信添加"))
        AppHost.tap("home_cz_hu")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("客服微信号已复制，请前往微信添加", clipboard.primaryClip!!.getItemAt(0).text.toString())

        tapRowArrow("隐私政策")
        val web = AppHost.top() as WmWAActivity
        val webView = web.findViewById<WebView>(R.id.webView)
        assertEquals(PRIVACY, shadowOf(webView).lastLoadedUrl)
        // The page's own title gives way to the one the row passed.
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "page")
        assertEquals("隐私协议", AppHost.text("tv_title"))
        // Once the page has loaded, it gets the user's token and is loaded again.
        shadowOf(webView).webViewClient.onPageFinished(webView, PRIVACY)
        assertEquals("window.localStorage.setItem('token','${MmkvUtil.getString("token")}');",
            shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun settingsScreenKeepsTheSwitchesAndTakesASuggestion() {
        loggedIn("mine-settings")
        mineTab()
        AppHost.tap("ic_seting")
        assertTrue(AppHost.top() is MineSettingActivity)
        AppHost.view<CheckBox>("cb_switch").performClick()
        AppHost.view<CheckBox>("switch_message_notification").performClick()
        assertFalse(MmkvUtil.getBooleanNew("person_push"))
        assertFalse(MmkvUtil.getBooleanNew("message_switch"))
        MoneyServer.pull("smart_refresh", 1_000f)
        AppHost.settle()
        assertFalse(AppHost.texts().contains("正在刷新..."))

        AppHost.tap("rl_version")
        AppHost.tap("ck_tv_confirm")
        assertEquals("建议不可为空", AppHost.toast())
        // A pasted text past the 50-character limit is cut back to it
        AppHost.view<EditText>("ck_et_2").setText("希".repeat(53))
        assertEquals("50/50", AppHost.text("ck_tv_2"))
        AppHost.view<EditText>("ck_et_2").setText("希望多一些短剧")
        AppHost.tap("ck_tv_confirm")
        assertEquals("您的建议已提交", AppHost.toast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    companion object {
        const val PRIVACY = "https://h5.protocol.example/protocol-config/hgcome/c9bb7741359644db9eb9962460856084.html"
    }
}

/**
 * The local server of these tests, named in laikan.server before each: another test may leave the
 * property on a server of its own that is gone.
 */
internal val localServer: String by lazy { LocalServer.start(0) }
