package com.norretia.video.laikan.ui.splash

import android.app.Activity
import android.content.Context
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.dorvonix.base.XCM
import com.dorvonix.gd.utils.GMInitUtil
import com.dorvonix.gd.video.XV

/**
 * Starts GroMore when its config is not loaded yet and caches the reward video in AdManager, where
 * RewardVideoAd takes it from.
 */
object GMAdPreloadHelper {
    fun preloadAds(context: Context, activity: Activity) {
        if (!GMMediationAdSdk.configLoadSuccess()) GMInitUtil.initGroSdk(context.applicationContext)
        XV(activity, XCM.getPositionDetailBean(XCM.decode("U1Nf9MTBe0yJ5K7DdZf/7g==")), true).loadNextRe()
    }
}
