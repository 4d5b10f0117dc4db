package com.norretia.video.laikan.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import base.inject.inject.core.viewmodel.core.getViewModel
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.dorvonix.base.XCM
import com.dorvonix.base.utils.XIActivityUtil
import com.dorvonix.base.utils.XMmkvUtils
import com.dorvonix.base.wall.bean.WallMsg
import com.dorvonix.gd.flow.XN
import com.dorvonix.gd.video.XV
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.hgBean.CoinMessageEvent
import com.norretia.video.laikan.bean.hgBean.DailyBoxMsg
import com.norretia.video.laikan.dialog.CkFloatDialogWm
import com.norretia.video.laikan.ui.base.BaseVMActivity
import com.norretia.video.laikan.ui.home.HomeSmallVideoFragment
import com.norretia.video.laikan.ui.makemoney.MakeMoneyFragment
import com.norretia.video.laikan.ui.mine.CkMineFragment
import com.norretia.video.laikan.ui.splash.GMAdPreloadHelper
import com.norretia.video.laikan.ui.splash.SplashActivity
import com.norretia.video.laikan.ui.videoFragment.VideoFragment
import com.norretia.video.laikan.util.AppRomutils
import com.norretia.video.laikan.util.ClickUtil
import com.norretia.video.laikan.vm.MainViewModel
import com.norretia.video.laikan.vm.MakeMoneyViewModel
import com.umeng.analytics.MobclickAgent
import io.github.ChinaVolvocars.common.dialogs.Builders
import io.github.ChinaVolvocars.common.dialogs.DialogxOnClickListener
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.dialog.MessageDialog
import app.dialog.RefreshUserDialog
import shared.app.core.core.ext.bindDrag
import app.drama.util.SpannableHelper.buildPriceText
import app.drama.util.AdUtils.formatDuration
import shared.app.core.core.ext.showInterstitialAd
import app.drama.util.AdUtils.showRewardVideo
import shared.app.core.core.ext.toRemainingMillis
import app.di.viewmodel.AnalyticsReporter
import shared.app.core.core.watcher.HomeWatcher
import shared.app.core.core.watcher.HomeWatcher.OnHomePressedListener
import shared.bar.core.ImmersiveBar
import app.util.device.AdTracker
import com.blankj.utilcode.util.DeviceUtils
import app.util.device.SpUtils
import shared.base.core.ext.hasText
import shared.base.core.ext.toast
import shared.permission.core.PermissionCallback
import shared.permission.core.Permissions

class MainActivity : BaseVMActivity<MainViewModel>() {
    private var mainAdvertNoticeDialog: RefreshUserDialog? = null
    private val sp: SpUtils by lazy {
        SpUtils.getDefault()
    }

    private var currentFragmentIndex = -1
    private var videoFragment: Fragment? = null
    private var makeMoneyFragment: MakeMoneyFragment? = null
    var wmHomeFragment: VideoFragment? = null
    private var wmMineFragment: CkMineFragment? = null
    var builder: NotificationCompat.Builder? = null
    val handler = Handler()
    private var lastPosition = 0
    private var mHomeWatcher: HomeWatcher? = null
    private var lastIntent: Intent? = null
    private var mMoneyConfirmDialog: MessageDialog? = null
    private var firstTime: Long = 0
    var isbz: Boolean = false
    private var dialogWm: CkFloatDialogWm? = null
    private var action: String? = null
    private var isNotSplash: Boolean = false
    private var haotudata :String?=null
    var loadTime: Long = 0
    private var isHaveXfc = false
    private var manufacturer:String?=null
    private val mMakeMoneyViewModel by lazy {
        getViewModel(this, MakeMoneyViewModel::class, null, null)
    }
    private var countDownTimer: CountDownTimer? = null
    var isShow: Boolean = false
    private var statusBox: Int = sp.getInt("statusBox",0)//1代表可领取，2代表倒计时中，3代表明日再来
    private var mAlertChoiceDialog: MessageDialog? = null
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"
    private val myTouchListeners = ArrayList<MyTouchListener>()
    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }


    override fun initData() {
        SpUtils.getDefault().putBoolean3("is_show_xv",false)
        if (XCM.isShow&&XCM.isTagApp()) {
            AdTracker.showLong("initData2")
        }
        mHomeWatcher = HomeWatcher(this)
        mHomeWatcher!!.setOnHomePressedListener(object : OnHomePressedListener {
            override fun onHomePressed() {
            }

            override fun onHomeLongPressed() {
            }
        })
        mHomeWatcher!!.startWatch()

        AnalyticsReporter.instance.trackPageShow("home_page")
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersiveBar.of(this)
        bar.setStatusBarColor(R.color.tran)
        bar.setLightMode(false)
        bar.init()

        EventBus.getDefault().register(this)
        mMakeMoneyViewModel.getDailyTask()
        loadTime = System.currentTimeMillis()
        if (makeMoneyFragment == null) {
            makeMoneyFragment = MakeMoneyFragment()
            currentFragmentIndex = 3
        }


        //设置默认显示页面
        setDefaultFragment()
        moveView.bindDrag {
            judgeBoxStatus()
        }
        ll_one.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            clickToVideo()

        }
        ll_two.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            clickToHome()

        }
        ll_three.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            clickToMine()
        }
        click2MakeMoney()



        if (!PermissionCallback.check(this, Permissions.Group.STORAGE)) {
            task(0L)
        }
        if (XCM.isShow && XCM.isTagApp()) {
            Log.e("XMNative", "preload")
            GMAdPreloadHelper.preloadAds(this, this)


            val init_scr =
                this?.let {
                    val videoBean = XCM.getPositionDetailBean(XCM.decode(""))
                    return@let XN(this, null, videoBean, true)
                }
            init_scr?.loadNext()


            val init_wenjian =
                this?.let {
                    val videoBean = XCM.getPositionDetailBean(XCM.decode(""))
                    return@let XN(this, null, videoBean, true)
                }
            init_wenjian?.loadNext()




            val init_spa =
                this?.let {
                    val videoBean = XCM.getPositionDetailBean(XCM.decode(""))
                    return@let XV(this, videoBean, true)
                }
            init_spa?.loadNextRe()

            showInterstitialAd(this)
        }

    }



    override fun onBackPressed() {
        AdTracker.showLong("initData")
        val secondTime = System.currentTimeMillis()
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            firstTime = secondTime
        } else {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleOpenClick(intent)
        dealPushResponse(intent)
        if (XCM.isTagWallpaper()) {
            if(hasText(intent.getStringExtra("tag"))){
                isbz = XCM.showWallWgX1(this)
            }
        }
        if (!isbz&&!isNotSplash) {

                loadCP()

        }

    }

    fun loadCP() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mHomeWatcher!!.stopWatch()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: WallMsg) {
        if (wallMsg.code == 222) {
            isbz = false
            if(AppRomutils.isSpecialRom(this)){
                MobclickAgent.onEvent(this,"yy")
                loadCP()
            }else{
                MobclickAgent.onEvent(this,"fh")
                loadCP()
            }

        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)

    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        for (listener in myTouchListeners) {
            listener.onTouchEvent(event)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onResume() {
        super.onResume()
        if (!isbz) {
            if (dialogWm!=null&& dialogWm!!.isShowing) {
                return
            }
                if(manufacturer.isNullOrEmpty()){
                    manufacturer = DeviceUtils.getManufacturer()
                }
            if ("vivo" == manufacturer) {
                isHaveXfc = true
                AppRomutils.getFloatPermissionStatus(this)
            }else{
                if(AppRomutils.checkFloatPermission(this)){
                    isHaveXfc =true
                }
            }
            val floatTime = XMmkvUtils.getLong(XCM.wgtime(),XCM.wgtimeValue())
            val floatPermissionTime = SpUtils.getDefault().getLong("floatTime",0)
            if(System.currentTimeMillis()-floatTime<XCM.dTInterTime*1000){
                if(isHaveXfc){
                    return
                }
                if(System.currentTimeMillis()-floatPermissionTime<XCM.fWInterTime*1000){
                    return
                }
            }else{
                XCM.createWpWidget(this)
            }
        }
        if(SpUtils.getDefault().getBoolean("is_show_xv", false)){
            if (XCM.isShow) {
                XCM.isTagApp()
            }
        }
    }

    override fun initVM(): MainViewModel {
        return getViewModel(this, MainViewModel::class, null, null)
    }

    override fun startObserve() {
        mViewModel.let { mainViewModel ->
            Log.e("MainActivity", "mainViewModel: $mainViewModel")
            mainViewModel.doneTask.observe(this, Observer {
                if ((it as Any?) == 3) {
                    judgeBoxStatus()
                }
            })
            mainViewModel.doneTask.observe(this, Observer(MainActivityDoneTaskObserver(mainViewModel, this)))
            mainViewModel.userAccount.observe(this, Observer {
            })
            mainViewModel.dailyBox.observe(this, Observer {
                Log.e("wey", "into dailyBox observe and ${Gson().toJson(it)}")
                if (it.boxUnlockNumber == 0) {
                    lv_float_box.playAnimation()
                    setBoxCanAward()
                } else {
                    lv_float_box.playAnimation()
                    Log.e("wey", "service time: ${it.boxUnlockAward}")
                    mainViewModel.points.value = toRemainingMillis(it.boxUnlockAward)
                }
            })
            mainViewModel.points.observe(this, Observer {
                if (it == 0L) {
                    Log.e("wey", "进入时，倒计时已结束")
                    setBoxCanAward()
                } else {
                    sp.putInt("statusBox", 2)
                    tv_count_time.visibility = View.VISIBLE
                    iv_count_bottom.visibility = View.VISIBLE
                    lv_float_box.cancelAnimation()
                    lv_float_box.visibility = View.GONE
                    Log.e(
                        "wey",
                        "time is ${formatDuration(mainViewModel.points.value!!.toLong())}"
                    )
                    tv_count_time.text =
                        formatDuration(mainViewModel.points.value!!.toLong())
                    if (countDownTimer == null) countDownTimer = object : CountDownTimer(it, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            mViewModel.points.value = millisUntilFinished
                        }

                        override fun onFinish() {
                            countDownTimer = null
                            setBoxCanAward()
                            mViewModel.points.value = 0L
                        }
                    }.start()


                }
            })
            mainViewModel.errorMessage.observe(this, Observer {
            })
        }
        mMakeMoneyViewModel.let { makeMoneyViewModel ->
            Log.e("MainActivity", "makeMoneyViewModel :${mMakeMoneyViewModel.toString()}")
            makeMoneyViewModel.dailyTaskData.observe(this, Observer { dailyTaskBean ->
                Log.e("wey", "dailyTaskBean: ${Gson().toJson(dailyTaskBean)}")
                mViewModel.setDailyBox(
                    DailyBoxMsg(
                        dailyTaskBean.boxAllUnlockAward,
                        dailyTaskBean.boxUnlockAward, dailyTaskBean.boxUnlockNumber
                    )
                )
            })
            makeMoneyViewModel.errorMessage.observe(this, Observer {
            })
        }
    }

    private fun setDefaultFragment() {
        val fragments = supportFragmentManager.fragments

        if(fragments.isNotEmpty()) {
            for (f in fragments) {
                supportFragmentManager.beginTransaction().remove(f).commit()
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_content, makeMoneyFragment!!)
        transaction.commit()
        tv_make_money.setTextColor(tv_make_money.resources.getColor(R.color.theme_color))
        tv_make_money.paint.isFakeBoldText = true
        iv_make_money.setImageResource(R.drawable.tab_kbjb_select)
        ll_make_money.isSelected = true

    }

    private fun clickToMine() {
        if (ll_three.isSelected) {
            return
        }
        showInterstitialAd(this)
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        updateDefault()
        val bar = ImmersiveBar.of(this)
        bar.setStatusBarColor(R.color.tran)
        bar.setLightMode(true)
        bar.init()
        main_activity.setBackgroundColor(resources.getColor(R.color.white))
        MobclickAgent.onEvent(this, "gxsp")
        currentFragmentIndex = 4
        if (wmMineFragment == null) {
            wmMineFragment = CkMineFragment()
            transaction.add(R.id.fragment_content, wmMineFragment!!)
        } else {
            transaction.show(wmMineFragment!!)
        }
        tv_three.setTextColor(resources.getColor(R.color.theme_color))
        tv_three.paint.isFakeBoldText = true
        iv_three.setImageResource(R.drawable.tab_mine_select)
        ll_three.isSelected = true
        transaction.commit()
    }

    private fun clickToVideo() {
        if (ll_one.isSelected) {
            return
        }
        showInterstitialAd(this)
        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        updateDefault()
        val bar = ImmersiveBar.of(this)
        bar.setStatusBarColor(R.color.tran)
        bar.setLightMode(false)
        bar.init()
        currentFragmentIndex = 2
        if (videoFragment == null) {
            videoFragment = HomeSmallVideoFragment()
            transaction.add(R.id.fragment_content, videoFragment!!)
        } else {
            transaction.show(videoFragment!!)
        }
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        tv_one.setTextColor(resources.getColor(R.color.theme_color))
        tv_one.paint.isFakeBoldText = true
        iv_one.setImageResource(R.drawable.tab_sly_select)
        ll_one.isSelected = true
        transaction.commit()
    }

    private fun clickToHome() {
        if (ll_two.isSelected) {
            return
        }
        showInterstitialAd(this)
        val transaction = supportFragmentManager.beginTransaction()
        this.hideFragment(transaction)
        updateDefault()
        val bar = ImmersiveBar.of(this)
        bar.setStatusBarColor(R.color.tran)
        bar.setLightMode(false)
        bar.init()
        main_activity.setBackgroundColor(resources.getColor(R.color.white))

        MobclickAgent.onEvent(this, "wmxj_jrrd")
        currentFragmentIndex = 1
        if (wmHomeFragment == null) {
            wmHomeFragment = VideoFragment()
            transaction.add(R.id.fragment_content, wmHomeFragment!!)
        } else {
            transaction.show(wmHomeFragment!!)
        }

        tv_two.setTextColor(resources.getColor(R.color.theme_color))
        tv_two.paint.isFakeBoldText = true
        iv_two.setImageResource(R.drawable.tab_jryx_select)
        ll_two.isSelected = true
        transaction.commit()
    }

    private fun click2MakeMoney() {
        ll_make_money.setOnClickListener {

            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            if (ll_make_money.isSelected) {
                return@setOnClickListener
            }
            showInterstitialAd(this)
            val transaction = supportFragmentManager.beginTransaction()
            this.hideFragment(transaction)
            updateDefault()
            val bar = ImmersiveBar.of(this)
            bar.setStatusBarColor(R.color.tran)
            bar.setLightMode(true)
            bar.init()
            main_activity.setBackgroundColor(resources.getColor(R.color.white))
            currentFragmentIndex = 3
            if (makeMoneyFragment == null) {
                makeMoneyFragment = MakeMoneyFragment()
                transaction.add(R.id.fragment_content, makeMoneyFragment!!)
            } else {
                transaction.show(makeMoneyFragment!!)
            }

            tv_make_money.setTextColor(resources.getColor(R.color.theme_color))
            tv_make_money.paint.isFakeBoldText = true
            iv_make_money.setImageResource(R.drawable.tab_kbjb_select)
            ll_make_money.isSelected = true
            transaction.commit()
        }
    }

    fun hideFragment(transaction: FragmentTransaction) {
        if (wmMineFragment != null) {
            transaction.hide(wmMineFragment!!)
        }
        if (wmHomeFragment != null) {
            transaction.hide(wmHomeFragment!!)
        }
        if (videoFragment != null) {
            transaction.hide(videoFragment!!)
        }
        if (makeMoneyFragment != null) {
            transaction.hide(makeMoneyFragment!!)
        }
    }

    fun updateDefault() {
        ll_one.isSelected = false
        ll_three.isSelected = false
        ll_two.isSelected = false
        ll_make_money.isSelected = false
        ll_bot.setBackgroundColor(resources.getColor(R.color.light_white))
        tv_one.setTextColor(resources.getColor(R.color.color_3c3c3c))
        tv_two.setTextColor(resources.getColor(R.color.color_3c3c3c))
        tv_three.setTextColor(resources.getColor(R.color.color_3c3c3c))
        tv_make_money.setTextColor(resources.getColor(R.color.color_3c3c3c))
        tv_one.paint.isFakeBoldText = false
        tv_two.paint.isFakeBoldText = false
        tv_three.paint.isFakeBoldText = false
        tv_make_money.paint.isFakeBoldText = false
        iv_one.setImageResource(R.drawable.tab_sly_unselect)
        iv_two.setImageResource(R.drawable.tab_jryx_unselect)
        iv_make_money.setImageResource(R.drawable.tab_kbjb_unselected)
        iv_three.setImageResource(R.drawable.tab_mine_unselect)

    }

    override fun onPause() {
        super.onPause()
        mViewModel.reserved()

    }

    fun setClickEvent(clickEvent: String) {
        when (currentFragmentIndex) {
            1 -> AnalyticsReporter.instance.trackViewClick("home_page", clickEvent, "")
            2 -> AnalyticsReporter.instance.trackViewClick("video_page", clickEvent, "")
            3 -> AnalyticsReporter.instance.trackViewClick("money_page", clickEvent, "")
            4 -> AnalyticsReporter.instance.trackViewClick("mine_page", clickEvent, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: String) {
        if (msg == "go_to_watch_tv") {
            clickToHome()
        } else if (msg == "click_btn_task_box") {
            judgeBoxStatus()
        }
    }

    fun onDestroyQuick() {
    }

    private fun judgeBoxStatus() {
        Log.e("wey", "into moveViewClick and ${sp.getInt("statusBox")}")
        when (sp.getInt("statusBox")) {
            1 -> {
                showMostMoneyDialog()
            }
            2 -> toast("请稍后再试")
            3 -> toast("明日再来")
        }
    }

    fun showMoneyDialog(
        builder: SpannableStringBuilder,
        icon1: Drawable?,
        text: String,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        val mDialogBuilder = MessageDialog.Builder(this, this)
        mDialogBuilder.setMessage(builder)
        mDialogBuilder.withDismissCallback()
        mDialogBuilder.setIcon(icon1)
        mDialogBuilder.setButton(text) {
            mAlertChoiceDialog?.dismiss()
            listener?.onDismiss(mAlertChoiceDialog)
            if (!ClickUtil.isFastClick()) {
                showInterstitialAd(this)
            }
        }
        mDialogBuilder.setCloseButtonVisible(false)
        mAlertChoiceDialog = mDialogBuilder.show()
        mAlertChoiceDialog!!.setCanceledOnTouchOutside(false)
        mAlertChoiceDialog!!.show()
        //统计弹窗显示
        setClickEvent("species_show")

    }

    inner class AwardDialogDismissListener(val msg: CoinMessageEvent) :
        DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface?) {
            Log.e("wey", "into award dismiss listener")
            EventBus.getDefault().post(msg)
            mMakeMoneyViewModel.getDailyTask()
        }
    }

    fun setBoxCanAward() {
        tv_count_time.visibility = View.GONE
        iv_count_bottom.visibility = View.GONE
        lv_float_box.visibility = View.VISIBLE
        lv_float_box.playAnimation()
        sp.putInt("statusBox", 1)
    }

    private fun showLoginRewards() {
        if (mainAdvertNoticeDialog == null) {
            mainAdvertNoticeDialog = RefreshUserDialog(this)
            mainAdvertNoticeDialog!!.setOnDismissListener {
            }
            if (!mainAdvertNoticeDialog!!.isShowing) {
                mainAdvertNoticeDialog!!.show()
            }
        }
    }

    private fun showMostMoneyDialog() {
        val resources = resources
        if (resources != null) {
            val builder = buildPriceText(this,"宝箱最高可得", "6999", "金币")
            val text = resources.getString(R.string.btn_most_money_go)
            val icon1 = ResourcesCompat.getDrawable(resources, R.drawable.bg_dialog_most_money, null)
            val mDialogBuilder = MessageDialog.Builder(this, this)
            mDialogBuilder.setMessage(builder)
            mDialogBuilder.withDismissCallback()
            mDialogBuilder.setIcon(icon1)
            mDialogBuilder.setButton(text) {
                showRewardVideo(this,currentFragmentIndex,MainActivityMostMoneyCallback(this))
                mMoneyConfirmDialog?.dismiss()
            }
            mDialogBuilder.setCloseButtonVisible(true)
            mMoneyConfirmDialog = mDialogBuilder.show()
            mMoneyConfirmDialog?.setCanceledOnTouchOutside(false)
            if (!mMoneyConfirmDialog!!.isShowing) {
                setClickEvent("box_click")
                mMoneyConfirmDialog!!.show()
            }
            mMoneyConfirmDialog!!.setOnDismissListener {


            }
        }
    }

    fun requestBoxReward(ecpm:String) {

        val requestBody = HashMap<String, Any>()
        requestBody["rewardType"] = "1013"
        requestBody["ecpm"] =ecpm
        requestBody["checkApp"] =1
        mViewModel.setCurrentTip("1013")
        mViewModel.fetchHomeAlert(requestBody)
    }

    private fun reqFirstSerConfig(intent:Intent?){
        if (intent!=null&&intent.getIntExtra("fromTag",0)!=1){
            XCM.reqFirstSerConfig(object: XCM.FirstSerConfigConfigCallback {
                override fun callBack(black: Boolean) {
                }
            },false)
        }

    }


    private fun dealPushResponse(intent: Intent?) {
        isNotSplash = false
        val splashActivity = XIActivityUtil.INSTANCE.getActivity(SplashActivity::class.java)
        if (splashActivity != null && !splashActivity.isFinishing) {
            splashActivity.finish()
        }
        if (intent != null) {
            reqFirstSerConfig(intent)
            action = intent.getStringExtra("intent")
            haotudata = intent.getStringExtra("haotudata")
            if (hasText(action)) {
                if (action == "home") {
                    lastIntent = null
                }
                lastIntent?.let {
                    startActivity(it)
                }
                // 清除的是当前 Activity 自身 intent 中的跳转参数
                this.intent.removeExtra("intent")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(i: Int?) {
        Log.e("wey", "into eventbus")
        sp.putInt("statusBox", i ?: return)

    }

    private fun getHomeAlert() {
        val requestBody = LinkedHashMap<String, Any>()
        requestBody["rewardType"] = "1"
        mViewModel.setCurrentTip("1")
        mViewModel.fetchHomeAlert(requestBody)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleOpenClick(intent)
        dealPushResponse(intent)
    }

    private fun handleOpenClick(intent: Intent?) {
        val data = if (intent!!.data != null) {
            intent.dataString!!
        } else {
            intent.extras?.getString("JMessageExtra")
        }

        if (data == null || data.isEmpty()) return

        try {
            var msgId: String
            var rom_type: Byte
            var n_title: String
            var n_content: String
            var n_extras: String? = null

            with(JSONObject(data)) {
                msgId = optString(KEY_MSGID)
                rom_type = optInt(KEY_WHICH_PUSH_SDK).toByte()
                n_title = optString(KEY_TITLE)
                n_content = optString(KEY_CONTENT)
                n_extras = optString(KEY_EXTRAS)
            }

            val extras = n_extras?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
            if (extras != null && extras.has("haotudata")) {
                haotudata = extras.getString("haotudata")
                intent.putExtra("haotudata", haotudata)
            } else if (extras != null && extras.has("url")) {
                var urlStr = extras.getString("url")
                if (TextUtils.isEmpty(urlStr)) urlStr = null
                action = urlStr
                intent.putExtra("intent", urlStr)
            }

            JPushInterface.reportNotificationOpened(this, msgId, rom_type)
        } catch (e: JSONException) {
            action = null
        }
    }


    fun registerMyTouchListener(listener: MyTouchListener) {
        myTouchListeners.add(listener)
    }

    interface MyTouchListener {
        fun onTouchEvent(ev: MotionEvent?): Boolean
    }

    fun unRegisterMyTouchListener(listener: MyTouchListener) {
        myTouchListeners.remove(listener)
    }


    private fun task(delay: Long) {
        if (!SpUtils.get("app_config").getBoolean("write_external_storage_denied", false)) {
            pDialog()
        }
    }

    private fun pDialog() {
        SpUtils.get("app_config").putBoolean3("write_external_storage_denied", true)
        Builders.x(this)
            .withMessage("需要获取存储空间权限，用于配置信息本地存储、异常闪退日志上传等功能。")
            .setCanceledOutsideClick(false)
            .withNegativeText("授权")
            .withNegativeListener(object: DialogxOnClickListener{
                override fun onClick(view: View?, dialog: Dialog?) {
                    dialog?.dismiss()
                    xxpermissions()

                }
            })
            .withPositiveText("取消")
            .withPositiveListener(MainActivityPDialogClickListener())
            .build().apply {
                show()
            }
    }

    private fun xxpermissions() {
        val request = PermissionCallback.with(this)
        request.permission(Permissions.Group.STORAGE)
        request.request(MainActivityXXPermissionsCallback())
    }
}
