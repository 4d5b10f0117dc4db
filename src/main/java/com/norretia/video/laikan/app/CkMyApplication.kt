package com.norretia.video.laikan.app

import android.content.Context
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.AnalyticsTracker
import app.db.converter.AppDatabase
import app.di.viewmodel.ViewModelFactoryModule
import app.di.viewmodel.ViewModelModule
import app.di.viewmodel.FeedbackViewModelInitializer
import app.di.viewmodel.MakeMoneyViewModelInitializer
import app.di.viewmodel.MineViewModelInitializer
import app.di.viewmodel.SplashViewModelInitializer
import app.prefs.AgreementStore
import app.risk.RiskManager
import app.sdk.core.AppContext
import cn.zenbedex.android.common.prefs.ContextHolder
import com.blankj.utilcode.util.Utils
import com.dorvonix.gd.utils.GMInitUtil
import com.dorvonix.base.xbase.XBaseApp
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Sets up at start what needs no consent (MMKV, Koin, the video-history database); the SDKs start
 * in startSplash, once the user has agreed to the privacy terms. The application is also the
 * ViewModelStoreOwner of the view models shared across screens (appViewModels).
 */
open class CkMyApplication : XBaseApp(), ViewModelStoreOwner {

    private var database: AppDatabase? = null

    private val appViewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContext.getLazyInstance().value.context = this
        AppContext.getLazyInstance().value.application = this
        ContextHolder.setAppContext(this)
        Utils.init(this)
        MMKV.initialize(this)
        startKoin {
            androidContext(this@CkMyApplication)
            // ViewModelModule2 registers these four through Koin 2's internals; its initializers are
            // the same registrations in Koin 3's DSL.
            modules(ViewModelModule, ViewModelFactoryModule, module {
                FeedbackViewModelInitializer()
                SplashViewModelInitializer()
                MineViewModelInitializer()
                MakeMoneyViewModelInitializer()
            })
        }
        database = AppDatabase.create(this)
        // Agreed on an earlier run: the splash screen does not ask again, so the SDKs start here.
        if (AgreementStore.getAgreementStatus()) {
            startSplash()
        }
    }

    /**
     * Starts the SDKs the app sets up, after the privacy terms are agreed.
     */
    fun startSplash() {
        MediaInitHelper.init(this)
        AnalyticsTracker.init(this)
        GMInitUtil.initGroSdk(this)
        RiskManager.init(this)
        RiskManager.fetchUuid { _, _ -> }
    }

    fun getDatabase(): AppDatabase? = database

    /**
     * Told by the home screen when its reward video starts playing; nothing app-wide follows.
     */
    fun playVideo() {
    }

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    companion object {
        lateinit var instance: CkMyApplication

        val CONTEXT: Context
            get() = instance

        fun instance(): CkMyApplication = instance

        fun get(): CkMyApplication = instance

        fun getContext(): Context = instance

        fun appContext(): Context = instance
    }
}
