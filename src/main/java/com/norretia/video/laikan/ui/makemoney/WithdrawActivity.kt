package com.norretia.video.laikan.ui.makemoney

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.drama.util.AdUtils
import app.util.device.ToastUtils2
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.MessageEvent
import com.norretia.video.laikan.bean.WithdrawFinishEvent
import com.norretia.video.laikan.bean.hgBean.LimitNumbersBean
import com.norretia.video.laikan.ui.base.BaseVMActivity
import com.norretia.video.laikan.util.StatusBarUtil
import com.norretia.video.laikan.vm.MainViewModel
import com.norretia.video.laikan.vm.MakeMoneyViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 提现页：金币余额、各提现档位与今日剩余次数、未绑定时绑定微信/支付宝、提现、提现记录。
 * 关闭时发出 WithdrawFinishEvent
 */
class WithdrawActivity : BaseVMActivity<MakeMoneyViewModel>() {
    private val mainViewModel by lazy { getViewModel<MainViewModel>() }

    /** 选中的提现档位(LimitNumbersBean.code)，-1 为未选 */
    private var selectedCode = -1
    private var products: List<LimitNumbersBean> = emptyList()

    /** 由本页发起的微信授权，回来的授权码用于绑定 */
    private var isBind = false

    override fun setLayoutId(): Int = R.layout.activity_withdraw

    override fun initVM(): MakeMoneyViewModel = getViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtil.darkMode(this)
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_withdraw_records).setOnClickListener {
            startActivity(Intent(this, WithDrawRecordsActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_bind_wx).setOnClickListener {
            isBind = true
            AdUtils.loginWeChat(this)
        }
        findViewById<TextView>(R.id.tv_bind_zfb).setOnClickListener {
            val account = findViewById<EditText>(R.id.et_zfb_account).text.toString().trim()
            val name = findViewById<EditText>(R.id.et_zfb_name).text.toString().trim()
            if (account.isEmpty() || name.isEmpty()) {
                ToastUtils2.showShort("请填写支付宝账号和真实姓名")
                return@setOnClickListener
            }
            mainViewModel.fetchAlipayBind(mapOf("alipayAccount" to account, "realName" to name))
        }
        findViewById<TextView>(R.id.tv_withdraw_now).setOnClickListener {
            if (selectedCode < 0) {
                ToastUtils2.showShort("请选择提现金额")
                return@setOnClickListener
            }
            mViewModel.doCash(mapOf("code" to selectedCode))
        }
    }

    override fun initData() {
        mainViewModel.fetchUserAccount()
        mViewModel.getWithdrawNumberOfLimit()
    }

    override fun startObserve() {
        mainViewModel.userAccount.observe(this) {
            findViewById<TextView>(R.id.tv_coin_balance).text = "${it.coin}金币 ≈ ¥${it.coinRMB}"
            findViewById<View>(R.id.ll_bind_wx).visibility = if (it.bindWx) View.GONE else View.VISIBLE
            findViewById<View>(R.id.ll_bind_zfb).visibility = if (it.isBindZfb) View.GONE else View.VISIBLE
        }
        mainViewModel.wxLogin.observe(this) {
            ToastUtils2.showShort("微信绑定成功")
            mainViewModel.fetchUserAccount()
        }
        mainViewModel.alipayBound.observe(this) {
            if (it) {
                ToastUtils2.showShort("支付宝绑定成功")
                mainViewModel.fetchUserAccount()
            }
        }
        mainViewModel.errorMessage.observe(this) { ToastUtils2.showShort(it) }
        mViewModel.withDrawLimitData.observe(this) {
            products = it.withdrawalProductNumbers
            showProducts()
        }
        mViewModel.doCashData.observe(this) {
            ToastUtils2.showShort("提现申请已提交")
            mainViewModel.fetchUserAccount()
            mViewModel.getWithdrawNumberOfLimit()
        }
        // 5003 等失败时为服务器返回的提示
        mViewModel.errorMessage.observe(this) { ToastUtils2.showShort(it) }
    }

    /** 每个档位一行，今日次数用完的档位不可选 */
    private fun showProducts() {
        val container = findViewById<LinearLayout>(R.id.ll_withdraw_products)
        container.removeAllViews()
        for (product in products) {
            val row = layoutInflater.inflate(R.layout.item_withdraw_product, container, false) as TextView
            row.text = "档位${product.code}    今日剩余${product.count}次"
            row.isEnabled = product.count > 0
            row.setBackgroundColor(
                when {
                    product.code == selectedCode -> Color.parseColor("#FF5A3C")
                    row.isEnabled -> Color.parseColor("#FFFFFF")
                    else -> Color.parseColor("#DDDDDD")
                }
            )
            row.setOnClickListener {
                selectedCode = product.code
                showProducts()
            }
            container.addView(row)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.event == "event_wx_login_success" && isBind) {
            isBind = false
            mainViewModel.fetchWeChatBind(mapOf("code" to (messageEvent.code ?: "")))
        }
    }

    override fun finish() {
        EventBus.getDefault().post(WithdrawFinishEvent())
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
