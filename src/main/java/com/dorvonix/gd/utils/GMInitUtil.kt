/*
 * Initializes the mediation ad SDK with a config built from the app id, the app name and the
 * device's Android ID. The three-argument initGroSdk stores the id and name and sets gInit, so
 * later calls to it are ignored. The one-argument overload initializes again with the stored
 * values, but only once both are non-empty. buildV2Config turns debug on, turns ad network testing
 * off, and sets Pangle options and an empty privacy config subclass.
 */
package com.dorvonix.gd.utils

import android.content.Context
import android.provider.Settings
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import com.bytedance.msdk.api.v2.GMPrivacyConfig

object GMInitUtil {
    private var gInit = false
    var appId: String = ""
    var appName: String = ""

    private fun buildV2Config(context: Context, appId: String, appName: String): GMAdConfig {
        return GMAdConfig.Builder()
            .setAppId(appId) //穿山甲平台设置的appid
            .setAppName(appName) //应用包名
            .setDebug(true)
            .setPublisherDid(getAndroidId(context) ?: "")
            .setOpenAdnTest(false)
            .setPangleOption(
                GMPangleOption.Builder()
                    .setIsPaid(false) //pangle是否是付费用户
                    .setTitleBarTheme(1) //落地页主题  0：白色 ；1：黑 色
                    .setAllowShowNotify(true) //是否允许sdk展示通知栏提示
                    .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .setDirectDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
            .setIsUseTextureView(true) //使用TextureView控件播放视频,默认为false true则不允许启动SurfaceView播放视频，播放渲染SurfaceView同时释放
                    .setNeedClearTaskReset()
                    .setKeywords("")
                    .build()
            ) //gdt
            .setPrivacyConfig(object : GMPrivacyConfig() {
            })
            .build()
    }
    private fun getAndroidId(context: Context): String? {
        val ANDROID_ID: String?
        ANDROID_ID = try {
            // If the read throws, the stack trace is printed and null is returned.
            Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        return ANDROID_ID
    }

    fun initGroSdk(context: Context, appId: String, appName: String) {
        if (!gInit) {
            this.appId = appId
            this.appName = appName
            GMMediationAdSdk.initialize(context, buildV2Config(context, appId, appName))
            gInit = true
        }
    }
    fun initGroSdk(context: Context) {
        // This overload does not check gInit, so every call with stored values initializes the SDK
        // again.
        if(appId.isNotEmpty()&&appName.isNotEmpty()) GMMediationAdSdk.initialize(context, buildV2Config(context, appId, appName))
    }
}
