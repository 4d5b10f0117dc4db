/*
 * Starts AppLog and then DPSdk, keeping shared flags in this singleton. init wraps initDp so a
 * setup exception is printed instead of stopping app startup. disableABTest and newUser are read
 * while the config is built, so set them before init; the result arrives later through the
 * listener.
 */
package com.norretia.video.laikan.app

import android.app.Application
import android.util.Log

import androidx.annotation.Keep

import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.norretia.video.laikan.util.bus.Bus
import com.norretia.video.laikan.util.bus.event.DPInitEvent
import com.norretia.video.laikan.R

@Keep
object MediaInitHelper {
    const val TAG = "MediaInitHelper"
    var disableABTest: Boolean = false
    var newUser: Boolean = false

    /**
     * False until the listener reports; a failed init leaves it false.
     */
    var isDPInited: Boolean = false
    @JvmField
    var isTeenMode: Boolean = false
    var dramaLockSet: Int = -1
    var dramaFreeSet: Int = -1

    fun init(application: Application) {
        try {
            initDp(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initDp(application: Application) {
        val appId = "YOUR_APPLOG_APP_ID"
        val appLog = application.getString(R.string.app_name)
        // AppLog is started here, so needInitAppLog(false) below keeps DPSdk from starting it a
        // second time.
        AppLog.init(application, InitConfig(appId, appLog))
        val configBuilder = DPSdkConfig.Builder()
            .debug(false)
            .disableABTest(disableABTest)
            .newUser(newUser)
            .needInitAppLog(false)
            .initListener(object : DPSdkConfig.InitListener {
                override fun onInitComplete(success: Boolean, msg: String?) {

                    // Set before the event goes out, so receivers can read it.
                    isDPInited = success

                    Log.e(TAG, "init result=${success}, msg=${msg}")
                    Bus.getInstance().sendEvent(DPInitEvent(success))
                }
            })
        val luckConfig = DPSdkConfig.LuckConfig().application(application).enableLuck(false)
        configBuilder.luckConfig(luckConfig)
        DPSdk.init(application, "SDK_Setting_5378462.json", configBuilder.build())
    }
}
