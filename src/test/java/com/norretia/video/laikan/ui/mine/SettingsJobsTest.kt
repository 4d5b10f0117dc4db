package com.norretia.video.laikan.ui.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.norretia.video.laikan.AppHost
import com.norretia.video.laikan.ui.web.WmWAActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The full settings screen. Nothing in the app opens WmMineActivity; it is started as its host
 * (the manifest) would, and its rows open the rest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun onTheLocalServer() {
        System.setProperty("laikan.server", localServer)
    }

    private fun settings() = AppHost.launch(Intent(app, WmMineActivity::class.java)).also { AppHost.settle(500) }

    @Test
    fun updateCheckOffersTheServersNewerVersion() {
        settings()
        AppHost.tap("rl_update")
        AppHost.settleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue(AppHost.texts().containsAll(listOf("发现新版本 V1.0.1", "修复已知问题")))
    }

    @Test
    fun agreementRowOpensItsPage() {
        settings()
        AppHost.tap("rl_detailed")
        val web = AppHost.top() as WmWAActivity
        assertEquals("收集个人信息明示清单", web.intent.getStringExtra("title"))
    }

    @Test
    fun feedbackIsSentOnlyWithAPhoneAndText() {
        settings()
        AppHost.tap("rl_fb")
        assertTrue(AppHost.top() is WmFeedbackActivity)
        AppHost.view<EditText>("et_idea").setText("播放有卡顿")
        AppHost.tap("tv_commit")
        assertEquals("请输入正确的手机号码", AppHost.toast())
        AppHost.view<EditText>("et_idea").setText(" ")
        AppHost.view<EditText>("et_phone").setText("13800138000")
        AppHost.tap("tv_commit")
        assertEquals("反馈内容或者联系人不能为空", AppHost.toast())

        AppHost.view<EditText>("et_idea").setText("播放有卡顿")
        AppHost.tap("rb_gz")
        AppHost.tap("tv_commit")
        AppHost.settleUntil { AppHost.toast() != "反馈内容或者联系人不能为空" }
        assertEquals("反馈已提交，感谢您的建议", AppHost.toast())
        assertTrue(AppHost.top() is WmMineActivity)
    }

    @Test
    fun aboutUsShowsTheVersionAndCopiesTheOaid() {
        settings()
        AppHost.tap("rl_about")
        assertTrue(AppHost.texts().containsAll(listOf("关于我们", "V1.0.0")))
        AppHost.tap("tv_version")
        val oaid = AppHost.text("tv_oaid")
        AppHost.tap("tv_oaid")
        assertEquals("已复制到剪切板", AppHost.toast())
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(oaid, "oaid=" + clip.getItemAt(0).text)
    }

    @Test
    fun permissionRowShowsTheUsageHintOverTheSystemPage() {
        settings()
        AppHost.tap("pro_xfc")
        assertTrue(AppHost.top() is WmUsageDialogActivity)
    }

    @Test
    fun unregisterTakesTwoConfirmationsThenClosesTheApp() {
        val settings = settings()
        AppHost.tap("rl_account_unregist")
        AppHost.tap("tv_sure")
        assertTrue(AppHost.texts().contains("确认注销"))
        AppHost.tap("tv_sure")
        assertEquals("已注销，3s后将自动退出应用", AppHost.toast())
        AppHost.settle(3_500)
        assertTrue(settings.isFinishing)
    }
}
