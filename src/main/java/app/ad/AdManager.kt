/*
 * Holds process-wide ad state keyed by a string id: cached interstitial and reward ad objects,
 * show and load flags, one shared native ad and an initialization flag. Callers reach the single
 * instance through AdManager.instance, which SingletonHolder creates because the constructor is
 * private.
 */
package app.ad

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd

class AdManager private constructor() {

    companion object {
        val instance: AdManager = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = AdManager()
    }

    private val interstitialAds = mutableMapOf<String, GMInterstitialFullAd?>()
    private val rewardAds = mutableMapOf<String, GMRewardAd?>()
    /**
     * Public and mutable, so entries can also be changed directly without going through
     * setShowState or setLoadState.
     */
    val showStates = mutableMapOf<String, Boolean>()
    val loadStates = mutableMapOf<String, Boolean>()
    var nativeAd: GMNativeAd? = null
    var isInitialized = false

    fun setCacheExpireTime(expireTime: Long) {

    }

    fun setShowState(id: String, state: Boolean) {
        showStates[id] = state
    }

    fun getShowState(id: String): Boolean {
        // An id that was never set reads as false, so unknown ids count as not shown.
        return if (showStates.containsKey(id)) showStates[id]!! else false
    }

    /**
     * Returns null both for an id never stored and for one stored as null.
     */
    fun getInterstitialAd(id: String): GMInterstitialFullAd? {
        return interstitialAds[id]
    }

    fun setLoadState(id: String, state: Boolean) {
        loadStates[id] = state
    }

    fun putInterstitialAd(id: String, gmInterstitialFullAd: GMInterstitialFullAd?) {
        interstitialAds[id] = gmInterstitialFullAd
    }

    fun getLoadState(id: String): Boolean {
        return if (loadStates.containsKey(id)) loadStates[id]!! else false
    }

    fun putRewardAd(id: String, gmRewardAd: GMRewardAd?) {
        rewardAds[id] = gmRewardAd
    }

    fun getRewardAd(id: String): GMRewardAd? {
        return rewardAds[id]
    }
}
