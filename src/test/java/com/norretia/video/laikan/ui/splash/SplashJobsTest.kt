package com.norretia.video.laikan.ui.splash

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import app.prefs.core.common.TypedConstant
import com.norretia.video.laikan.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.view.View
import android.widget.ImageView
import app.prefs.AgreementStore
import com.airbnb.lottie.LottieAnimationView
import com.dorvonix.base.utils.XMmkvUtils
import com.norretia.video.laikan.AppHost
import com.norretia.video.laikan.app.MediaInitHelper
import com.norretia.video.laikan.ui.MainActivity
import com.norretia.video.laikan.util.MmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/** Splash, agreement and WeChat login, as the app launches from SplashActivity against the local server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashJobsTest {
    // The app's stores and statics outlive a test in this JVM: start each as a fresh install in a new process.
    @Before
    fun freshInstall() {
        AppHost.server
        // Frames come with the clock, as on a device, not all at once: the splash animation plays for its second.
        ShadowChoreographer.setPaused(true)
        MmkvUtil.set("token", "")
        TypedConstant.getInstance().setAgreementStatus("is_valid", false)
        AgreementStore.setAgreementStatus(false)
        XMmkvUtils.set("device_azem", "860000000000001")
        XMmkvUtils.set("switch_channel", "")
    }

    // A1: a logged-in user's token, valid at the server, starts the splash animation.
    @Test
    fun aValidTokenStartsTheSplashAnimation() {
        loggedIn(AppHost.post("user/v1/loginByWx", null, """{"code":"splash-a1","deviceId":"a1"}""").getAsJsonObject("data").get("token").asString)
        AppHost.launchApp()
        waitForTokenCheck()
        assertTrue(TypedConstant.getInstance().getBoolean("is_valid"))
        waitFor { AppHost.view<LottieAnimationView>("splash_lottie").isAnimating }
        assertFalse("个人信息保护指引" in AppHost.texts())
    }

    // A1 branch: the server no longer knows the token: the agreement dialog opens over the splash.
    @Test
    fun anInvalidTokenOpensTheAgreement() {
        loggedIn("expired")
        AppHost.launchApp()
        waitForTokenCheck()
        waitFor { "个人信息保护指引" in AppHost.texts() }
        assertFalse(TypedConstant.getInstance().getBoolean("is_valid"))
    }

    // A2 accept: the tick box is needed, then agreeing records it, starts the SDKs and the splash animation.
    @Test
    fun agreeingNeedsTheTickThenStartsTheSplash() {
        MediaInitHelper.isDPInited = false
        launchToAgreement()
        AppHost.tap("tv_agree", 0)
        waitFor { AppHost.toast() == "请先勾选协议!" }
        assertFalse(AgreementStore.getAgreementStatus())
        AppHost.tap("cb_pay_method", 0)
        AppHost.tap("tv_agree", 0)
        waitFor { MediaInitHelper.isDPInited }
        assertTrue(AgreementStore.getAgreementStatus())
        assertTrue(AppHost.view<LottieAnimationView>("splash_lottie").isAnimating)
        assertFalse("个人信息保护指引" in AppHost.texts())
    }

    // A2 decline, then A5: the login screen shows with the tick cleared; the tick box toggles the agreement.
    @Test
    fun decliningShowsTheLoginWhoseTickToggles() {
        AgreementStore.setAgreementStatus(true) // agreed before, logged out since
        launchToAgreement()
        AppHost.tap("tv_cancel", 300)
        assertFalse(AgreementStore.getAgreementStatus())
        assertTrue("微信登录" in AppHost.texts())
        assertEquals(View.GONE, AppHost.top()!!.findViewById<View>(R.id.splash_lottie).visibility)
        assertEquals(GREY, tickColor())
        AppHost.tap("ic_dialog_choose_btn", 300)
        assertTrue(AgreementStore.getAgreementStatus())
        assertEquals(RED, tickColor())
        Thread.sleep(600) // the tick box takes one tap per 500 ms
        AppHost.tap("ic_dialog_choose_btn", 300)
        assertFalse(AgreementStore.getAgreementStatus())
        assertEquals(GREY, tickColor())
    }

    // A4: login asks for the agreement first, then WeChat's code logs in and the home opens.
    @Test
    fun weChatLoginOpensTheHome() {
        launchToAgreement()
        AppHost.tap("tv_cancel", 300)
        AppHost.tap("tv_btn_login", 300)
        AppHost.tap("cb_pay_method", 100)
        AppHost.tap("tv_agree", 300)
        Thread.sleep(2_000) // the login button takes one tap per 2 s
        AppHost.view<View>("tv_btn_login").performClick()
        waitFor { home != null }
        val token = MmkvUtil.getString("token")!!
        assertEquals(200, AppHost.post("user/v1/token", token).get("code").asInt)
        assertEquals("splash", home!!.getStringExtra("tag"))
        assertFalse(AppHost.top() is SplashActivity) // the splash finished as it opened the home
    }

    // The server refuses a risk-controlled device with 5000 and a disabled one with 5002: the app shows why and stays.
    @Test
    fun aRefusedLoginShowsWhy() {
        launchToAgreement()
        AppHost.tap("tv_cancel", 300)
        AppHost.tap("ic_dialog_choose_btn", 300)
        XMmkvUtils.set("device_azem", "860000000005000")
        AppHost.tap("tv_btn_login", 0)
        waitFor { AppHost.toast() == "该用户已被风控拒绝" }
        XMmkvUtils.set("device_azem", "860000000005002")
        Thread.sleep(2_000)
        AppHost.tap("tv_btn_login", 0)
        waitFor { AppHost.toast() == "该用户已被禁用" }
        assertTrue(AppHost.top() is SplashActivity)
        assertEquals("", MmkvUtil.getString("token"))
    }

    // A 501 on a user call (the token expired while at home) takes the app back to the splash.
    @Test
    fun anExpiredSessionAtHomeGoesBackToTheSplash() {
        AgreementStore.setAgreementStatus(true)
        MmkvUtil.set("token", "expired")
        AppHost.launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tag", "splash").putExtra("fromTag", 1))
        waitFor { AppHost.top() is SplashActivity }
    }

    /** As after a login: the token and its last check are stored, the agreement accepted. */
    private fun loggedIn(token: String) {
        MmkvUtil.set("token", token)
        TypedConstant.getInstance().setAgreementStatus("is_valid", true)
        AgreementStore.setAgreementStatus(true)
    }

    private fun launchToAgreement() {
        AppHost.launchApp()
        waitFor { "个人信息保护指引" in AppHost.texts() }
    }

    /** The check leaves no trace but the app's log line when the server agrees with the stored result. */
    private fun waitForTokenCheck() = waitFor(0) { ShadowLog.getLogsForTag("wey").any { it.msg.startsWith("result: ") } }

    /**
     * Lets the app run in short steps until [done]; the splash animation (1 s) is left running, as its end
     * stops on a hidden number it cannot read.
     */
    private fun waitFor(stepMillis: Long = 5, done: () -> Boolean) {
        val deadline = System.nanoTime() + 15_000_000_000
        while (!runCatching(done).getOrDefault(false)) {
            if (System.nanoTime() > deadline) throw AssertionError("not reached; on screen: ${AppHost.top()} ${AppHost.texts()} toast ${AppHost.toast()}")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            val started = shadowOf(RuntimeEnvironment.getApplication())
            while (true) {
                val next = started.nextStartedActivity ?: break
                if (next.component?.className == MainActivity::class.java.name) home = next
                else if (next.component?.packageName == RuntimeEnvironment.getApplication().packageName) AppHost.launch(next)
            }
            AppHost.startRequested()
        }
    }

    /** The home the app asked for, held back: its creation stops on a hidden number (XV.loadNativeSource). */
    private var home: Intent? = null

    private fun tickColor() = (AppHost.view<ImageView>("ic_dialog_choose_btn").drawable as GradientDrawable).color!!.defaultColor

    private companion object {
        const val RED = 0xFFFF4A3D.toInt()
        const val GREY = 0xFFBDBDBD.toInt()
    }
}
