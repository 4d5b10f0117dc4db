package com.norretia.video.laikan.ui.splash

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.dorvonix.base.XCM
import com.dorvonix.base.xok.XOkCallBack
import com.dorvonix.gd.flow.XN
import com.dorvonix.gd.video.XV
import com.norretia.video.laikan.R
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.dialog.NoNetworkDialog
import com.norretia.video.laikan.ui.MainActivity
import com.norretia.video.laikan.ui.base.BaseVMActivity
import com.norretia.video.laikan.util.MmkvUtil
import com.norretia.video.laikan.vm.MainViewModel
import com.norretia.video.laikan.vm.SplashViewModel
import app.config.sync.CacheHolder
import app.config.core.util.decode
import app.config.core.util.isBjFileExist
import app.data.repository.MainRepository
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import app.prefs.AgreementStore
import app.drama.util.AdUtils
import app.drama.core.common.viewmodel.ext.appViewModels
import app.permission.request.PermissionRequester
import app.prefs.core.common.TypedConstant
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivity : BaseVMActivity<SplashViewModel>() {
    private var isWxLogin: Boolean = false
    private var isChecked: Boolean = false
    var index: Int = 0
    private var isStartValidObserve: Boolean = false
    private var isClickLogin: Boolean = false
    var premissDia: PermissionDialog? = null
    private val sp by lazy { TypedConstant.getInstance() }
    private val mHandler = Handler()
    private val mainViewModel by appViewModels<MainViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MainViewModel(MainRepository(WmRemoteDataSource()), SavedStateHandle()) as T
            }
        }
    }
    private val handler = Handler(Looper.getMainLooper())

    private fun initUM() {

    }

    private fun adSplash(intoBlock: () -> Unit) {
        Log.e("wey", "into start screen ad")
        val container = findViewById<FrameLayout>(R.id.fl_container)

        AdUtils.showSplashAd(this,container, "0Zy30LtDI/XdM3NAaOo4og==") {
            Log.e("wey", "into start screen ad2")
            findViewById<LottieAnimationView>(R.id.splash_lottie2).cancelAnimation()
            AdUtils.setViewVisible(false, findViewById(R.id.splash_lottie2));
            intoBlock()
        }

    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission2() {
        lifecycleScope.launchWhenResumed{
            val rxPermissions = PermissionRequester(this@SplashActivity)
            rxPermissions.requestEach(*ss3).subscribe {
                premissDia?.dismiss()
            }
        }
    }

    private fun configUrl() {
        MmkvUtil.set("privacy_agreement",
            "https://h5.protocol.example/protocol-config/hgcome/c9bb7741359644db9eb9962460856084.html")
        MmkvUtil.set("user_agreement",
            "https://h5.protocol.example/protocol-config/hgcome/42de4c83dd844bd8b70a8f62896bb111.html")
        MmkvUtil.set("sdk_list_agreement",
            "https://h5.protocol.example/protocol-config/comm/422d7ea39afe448898c771c2d5652ef5.html")
        MmkvUtil.set("detailed_list_agreement",
            "https://h5.protocol.example/protocol-config/comm/30e43258fc7541edb9b37721a28d9364.html")
    }

    private fun directOpenHome() {
        next()
        openHome(index)
        getAllConfigFinish()
    }

    fun getAllConfigFinish() {

        val xcm = XCM
        if (xcm.getIsShow() && xcm.isTagApp()) {
            GMAdPreloadHelper.preloadAds(this, this)
            XV(this,
                xcm.getPositionDetailBean(xcm.decode("")),
                true
            ).loadNextRe()

            XN(this, null, xcm.getPositionDetailBean(xcm.decode("")), true).loadNext()
            XN(this, null, xcm.getPositionDetailBean(xcm.decode("")), true).loadNext()
            XN(this, null, xcm.getPositionDetailBean(xcm.decode("")), true).loadNext()


        }
    }

    fun intoLogin(isWxLogin: Boolean) {
        Log.e("wey", "into Login and isWxLogin:$isWxLogin")
        this.isWxLogin = true
        val tvReadProtocol = findViewById<TextView>(R.id.tv_read_protocol)
        AdUtils.setAgreementText(this, tvReadProtocol)
        val cstlLoginBtn = findViewById<ConstraintLayout>(R.id.cstl_login_btn)
        AdUtils.setViewVisible(true, cstlLoginBtn)
        val tvBtnLogin = findViewById<TextView>(R.id.tv_btn_login)
        AdUtils.setViewVisible(true, tvBtnLogin)
        tvBtnLogin.text = resources.getString(R.string.login_wx)
        if (XCM.getIsShow()&&XCM.isTagApp()&&isWxLogin) {
            val icDialogChooseBtn = findViewById<ImageView>(R.id.ic_dialog_choose_btn)
            AdUtils.setViewVisible(false, icDialogChooseBtn)
            val tvReadProtocol = findViewById<TextView>(R.id.tv_read_protocol)
            AdUtils.setViewVisible(false, tvReadProtocol)

        } else {
            AgreementStore.setAgreementStatus(false)
            val icDialogChooseBtn = findViewById<ImageView>(R.id.ic_dialog_choose_btn)
            AdUtils.setViewVisible(true, icDialogChooseBtn)
            val tvReadProtocol = findViewById<TextView>(R.id.tv_read_protocol)
            AdUtils.setViewVisible(true, tvReadProtocol)
            findViewById<ImageView>(R.id.ic_dialog_choose_btn).setImageResource(R.drawable.ic_dialog_unchoose)
        }
    }

    private fun isAgreePrivacy(intoBlock: () -> Unit, elseBlock: () -> Unit) {
        if (AgreementStore.getAgreementStatus()) {
            intoBlock()
        } else {
            elseBlock()
        }
    }

    private fun isTokenExistAndCheck(token: String) {
        if (token.isEmpty()) {
            Log.e("wey", " token is not exist")
            startGuildDialog()
        } else {
            Log.e("wey", " token is exist ")
            isTokenValid()
        }
    }

    private fun isTokenValid() {
        isStartValidObserve = true
        mViewModel.checkToken()
    }

    fun next() {
        setReportAndBj()
        index = intent.getIntExtra("index", 0)
    }

    private fun openAdSplash(index: Int) {
        val intent = Intent(this, AdSplashActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", index)
        intent.putExtra("fromTag", 1)
        startActivity(intent)
        finish()
    }

    fun openHome(index: Int) {
        finish()
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("tag", "splash")
            intent.putExtra("index", index)
            intent.putExtra("fromTag", 1)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)

    }

    val ss = arrayOf(Manifest.permission.READ_PHONE_STATE)

    private fun setListener() {
        findViewById<LottieAnimationView>(R.id.splash_lottie).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                AdUtils.setViewVisible(false, findViewById(R.id.splash_lottie));
                AdUtils.setViewVisible(true, findViewById(R.id.splash_lottie2));
                findViewById<LottieAnimationView>(R.id.splash_lottie2).playAnimation()
                Log.e("wey", "广告初始化 开始开屏广告-----${XCM.getIsShow()}-----${XCM.isTagApp()}")
                Log.e("wey",
                    "isBjFile: ${isBjFileExist()}" + " , isMarker:${CacheHolder.getConfig().isMarker == "U1Nf9MTBe0yJ5K7DdZf/7g==".decode().toInt()} , hasTagApp: ${CacheHolder.getConfig().hasTagApp == "U1Nf9MTBe0yJ5K7DdZf/7g==".decode().toInt()} , XConstants.MATH_ONE.decode().toInt(): ${"U1Nf9MTBe0yJ5K7DdZf/7g==".decode().toInt()}, getNoTagApp():${CacheHolder.getConfig().noTagApp == "U1Nf9MTBe0yJ5K7DdZf/7g==".decode().toInt()}")
                getAllConfig{
                    if (XCM.getIsShow() && XCM.isTagApp()) {
                        adSplash {
                            Log.e("wey", "isValid.value: ${mViewModel.tokenValid.value}, sp isValid: ${sp.getBoolean("is_valid")}")
                            if (mViewModel.tokenValid.value == true) {
                                next()
                                openHome(index)
                            } else {
                                AdUtils.setViewVisible(false, findViewById(R.id.fl_container));
                                AdUtils.setViewVisible(false, findViewById(R.id.splash_lottie));
                                AdUtils.setViewVisible(false, findViewById(R.id.splash_lottie2));
                                intoLogin(true)
                            }
                        }
                    } else if (mViewModel.tokenValid.value == true) {
                        next()
                        openHome(index)
                    } else {
                        AdUtils.setViewVisible(false, findViewById(R.id.fl_container));
                        AdUtils.setViewVisible(false, findViewById(R.id.splash_lottie));
                        AdUtils.setViewVisible(false, findViewById(R.id.splash_lottie2));
                        intoLogin(true)
                    }
                    getAllConfigFinish()
                }

            }
        })
        AdUtils.clickNoRepeat(findViewById<ImageView>(R.id.ic_dialog_choose_btn)) {
            isAgreePrivacy(
                {
                    AgreementStore.setAgreementStatus(false)
                    it.setImageResource(R.drawable.ic_dialog_unchoose)
                },
                {
                    AgreementStore.setAgreementStatus(true)
                    (CkMyApplication.get() as CkMyApplication).startSplash()
                    getAllConfig { getAllConfigFinish() }
                    it.setImageResource(R.drawable.ic_dialog_choose)
                })

        }
        val tvBtnLogin = findViewById<TextView>(R.id.tv_btn_login)
        AdUtils.setDebouncedClick(tvBtnLogin, 2000L){
            if (!AgreementStore.getAgreementStatus()) {
                AgreementDialog.showAgreementDialog(this, object : AgreementDialog.AgreementCallBack {
                    override fun onAgree() {
                        AgreementStore.setAgreementStatus(true)
                        (CkMyApplication.get() as CkMyApplication).startSplash()
                        getAllConfig { getAllConfigFinish() }
                        findViewById<ImageView>(R.id.ic_dialog_choose_btn).setImageResource(R.drawable.ic_dialog_choose)
                    }

                    override fun onDelay() {
                        AgreementStore.setAgreementStatus(false)
                        findViewById<ImageView>(R.id.ic_dialog_choose_btn).setImageResource(R.drawable.ic_dialog_unchoose)
                    }
                })
            } else {
                AdUtils.loginWeChat(this)
                 isClickLogin = true

            }
        }

    }

    private fun setLottieGone() {
        AdUtils.setViewVisible(false, findViewById(R.id.splash_lottie));
        AdUtils.setViewVisible(false, findViewById(R.id.splash_lottie2));
    }

    private fun setReportAndBj() {
        val xcm = XCM
        if (!xcm.isBjFileExistx() && xcm.isMarker()) {
            xcm.writeBjFilex(this)
        }
    }

    private fun startGuildDialog() {
        AdUtils.setViewVisible(false, findViewById(R.id.cstl_login_btn));
        configUrl()
        AgreementDialog.showAgreementDialog(this, object : AgreementDialog.AgreementCallBack {
            override fun onAgree() {
                AgreementStore.setAgreementStatus(true)
                (CkMyApplication.get() as CkMyApplication).startSplash()
                startScreenLottie()
            }

            override fun onDelay() {
                setLottieGone()
                intoLogin(false)
            }
        })
    }

    private fun startScreenLottie() {
        Log.e("wey", "广告初始化 startScreenLottie" + AgreementStore.getAgreementStatus())
        val lottie = findViewById<LottieAnimationView>(R.id.splash_lottie)
        AdUtils.setViewVisible(true, lottie);
        lottie.playAnimation()
    }

    val ss2 = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    val ss3 = arrayOf(
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.READ_PHONE_STATE
    )

    fun getAllConfig(adBlock: () -> Unit) {
        XCM.reqFirstSerConfig(object : XOkCallBack {
            override fun finish() {
                val xcm = XCM
                if (xcm.getIsShow() && xcm.isTagApp()) {
                    checkAndRequestPermission2()
                    xcm.deviceActive()
                }
                adBlock()
            }
        }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
    }

    override fun setLayoutId(): Int = R.layout.activity_splash

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setListener()
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        if (findViewById<LottieAnimationView>(R.id.splash_lottie).isAnimating) {
            findViewById<LottieAnimationView>(R.id.splash_lottie).cancelAnimation()
        }
        if (findViewById<LottieAnimationView>(R.id.splash_lottie2).isAnimating) {
            findViewById<LottieAnimationView>(R.id.splash_lottie2).cancelAnimation()
        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun startObserve() {
        mViewModel.token.observe(this) {
            MmkvUtil.set("splash_time", System.currentTimeMillis())
            MmkvUtil.set("token", it)
            Log.e("wey", "into token observe and token is:$it")
            Log.e("wey", "token: ${MmkvUtil.getString("token") ?: ""}")
            isTokenExistAndCheck(it!!)
        }
        mViewModel.wxLoginResult.observe(this){
            Log.e("wey", "loginBean token: ${it?.token}")
            mViewModel.token.value = it?.token
        }
        mViewModel.tokenValid.observe(this) {
            Log.e("wey", "isValid: $it")
            if (isStartValidObserve) {
                sp.setAgreementStatus("is_valid",it)
                if (it == true) {
                    Log.e("wey", "token is valid")
                    if (!isClickLogin){
                        startScreenLottie()
                    }else{
                        directOpenHome()
                    }
                } else if (it == false) {
                    Log.e("wey", " token is not valid")
                    startGuildDialog()
                }
            }
        }


        mViewModel.loading.observe(this){ result ->
            Log.e("wey", "riskDeviceData: $result")
            if (result) {
                getAllConfigFinish()
            }else{
                val dialog = NoNetworkDialog(this,"")
                dialog.setOnLoadListener(object :NoNetworkDialog.OnLoadListener{
                    override fun request() {

                    }
                })
                dialog.show()
            }
        }

        mainViewModel.notice.observe(this) {
            val wxCodeSource = MmkvUtil.getString("wx_code_source") ?: ""
            if (wxCodeSource == "wx_entry_activity") {
                MmkvUtil.set("wx_code_source", "")
                mViewModel.requestLogin(it)
            }
        }
    }

    override fun initVM(): SplashViewModel = getViewModel()
}
