package com.norretia.video.laikan.ui.makemoney

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norretia.video.laikan.AppHost
import com.norretia.video.laikan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WithdrawJobsTest {
    private lateinit var token: String

    @Before
    fun logIn() {
        token = MoneyServer.login()
    }

    /** The make-money tab's withdraw button, past the new user's login-reward dialog. */
    private fun openWithdraw() {
        MoneyServer.openMakeMoney()
        MoneyServer.closeLoginReward(token)
        AppHost.tap("ll_withdraw_btn")
        MoneyServer.expect(4) { if (AppHost.top() is WithdrawActivity) products().size else AppHost.top() }
    }

    private fun products(): List<TextView> = AppHost.view<LinearLayout>("ll_withdraw_products").let { list ->
        (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    @Test
    fun withdrawShowsBalanceAndTierLimitsThenDoCashSpendsTheCoins() {
        MoneyServer.earn(token, 3_000)
        openWithdraw()
        MoneyServer.expect("4000金币 ≈ ¥0.40") { AppHost.text("tv_coin_balance") }
        assertTrue(products()[0].text.toString(), products()[0].text.contains("今日剩余20次"))
        products()[0].performClick()
        AppHost.tap("tv_withdraw_now")
        MoneyServer.expect("提现申请已提交") { ShadowToast.getTextOfLatestToast() }
        assertEquals(1000, MoneyServer.account(token)["coin"].asInt)
        MoneyServer.expect("1000金币 ≈ ¥0.10") { AppHost.text("tv_coin_balance") }
        MoneyServer.expect(true) { products()[0].text.contains("今日剩余19次") }
    }

    @Test
    fun doCashNeedsATierAndShowsTheServersRefusal() {
        openWithdraw()
        AppHost.tap("tv_withdraw_now")
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast())
        // 20 yuan is past the 1000 coins of the new user: the server answers 5003 with its message
        products()[3].performClick()
        AppHost.tap("tv_withdraw_now")
        MoneyServer.expect("金币余额不足") { ShadowToast.getTextOfLatestToast() }
        assertEquals(1000, MoneyServer.account(token)["coin"].asInt)
    }

    @Test
    fun bindAlipayAndWeChatFromTheWithdrawPage() {
        openWithdraw()
        MoneyServer.expect(true) { MoneyServer.shown("ll_bind_zfb") && MoneyServer.shown("ll_bind_wx") }
        AppHost.tap("tv_bind_zfb")
        assertEquals("请填写支付宝账号和真实姓名", ShadowToast.getTextOfLatestToast())
        AppHost.view<EditText>("et_zfb_account").setText("13800000000")
        AppHost.view<EditText>("et_zfb_name").setText("张三")
        AppHost.tap("tv_bind_zfb")
        MoneyServer.expect("支付宝绑定成功") { ShadowToast.getTextOfLatestToast() }
        MoneyServer.expect(false) { MoneyServer.shown("ll_bind_zfb") }
        // WeChat's part is played by the OpenSDK stand-in through the app's WXEntryActivity
        AppHost.tap("tv_bind_wx")
        MoneyServer.expect("微信绑定成功") { ShadowToast.getTextOfLatestToast() }
        MoneyServer.expect(false) { MoneyServer.shown("ll_bind_wx") }
        val account = MoneyServer.account(token)
        assertTrue(account["bindWx"].asBoolean && account["isBindZfb"].asBoolean)
    }

    @Test
    fun withdrawRecordsPageByTenWithRefreshAndLoadMore() {
        MoneyServer.earn(token, 33_000)
        repeat(11) { assertEquals(200, MoneyServer.post("user/v1/withdrawal/doCash", token, """{"code":1}""")["code"].asInt) }
        openWithdraw()
        AppHost.tap("tv_withdraw_records")
        MoneyServer.expect(true) { AppHost.top() is WithDrawRecordsActivity }
        val list = AppHost.view<RecyclerView>("recy_list")
        MoneyServer.expect(10) { list.adapter!!.itemCount }
        MoneyServer.pull("smart_refresh", -1_000f)
        MoneyServer.expect(11) { list.adapter!!.itemCount }
        AppHost.settle()
        MoneyServer.pull("smart_refresh", 1_000f)
        MoneyServer.expect(10) { list.adapter!!.itemCount }
        AppHost.settle()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("0.3", row.findViewById<TextView>(R.id.item_withdraw_records_amount_tv).text.toString())
        assertEquals("提现成功", row.findViewById<TextView>(R.id.item_withdraw_records_status_tv).text.toString())
    }
}
