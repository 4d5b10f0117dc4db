/*
 * Loads and shows a full-screen interstitial ad for one slot id through the mediation SDK, and
 * reports each stage to xPostListener. sxOnLoadA is the entry point. When the SDK config is ready
 * it calls loadAd, which either shows an ad already stored in AdManager under sourceId or falls
 * back to requestNewAd, whose cached callback leads to tryShowCache. Once an ad is on screen, the
 * shared AdManager entry is cleared and preloadCache loads the next ad into AdManager for the next
 * call. The error and close paths end in sxOnDestory.
 */
package ads.gromore.interstitial.full

import android.content.res.Configuration
import android.util.Log
import app.ad.AdManager
import app.ad.AdSlotOptions
import com.dorvonix.base.XCM.decode
import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.dorvonix.gd.listener.XCommonParams
import com.dorvonix.gd.utils.GMInitUtil

class InterFullVideo : XCommonParams() {

    /**
     * The ad this instance loads or shows; adListener and reportShowEcpm read its showEcpm, so it
     * must point at the ad before showAd is called.
     */
    private var interstitialAd: GMInterstitialFullAd? = null
    /**
     * Set to true by the load and cache callbacks of both requestNewAd and preloadCache;
     * tryShowCache shows nothing unless it is true, and a failed fresh request sets it back to
     * false.
     */
    private var cacheReady: Boolean = false // 缓存是否建立
    private val tag = "XMInterFullVideo"


    /**
     * Destroys the held ad, clears the activity and unregisters configCallback; the error, close
     * and give-up paths all end here, so this instance has no activity afterwards.
     */
    override fun sxOnDestory() {
        interstitialAd?.destroy()
        setActivity_2(null)
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
    }

    override fun sxOnLoadA() {
        try {
            val b = GMMediationAdSdk.configLoadSuccess()
            if (b) {
                //GroMore 配置拉取成功
                Log.e(tag, "load ad 当前config配置存在，直接加载广告")
                loadAd()
            } else {
                // If the config is not loaded yet, the SDK is initialised again, but this request
                // is reported as an error and ended at once rather than waiting.
                GMInitUtil.initGroSdk(activity!!.applicationContext)
                xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId,"初始化失败")
                sxOnDestory()
            }
        } catch (e: Exception) {
            // Any exception, including a null activity at the !! above, is reported with its
            // message and ends this instance.
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId,e.message)
            sxOnDestory()
        }
    }

    /**
     * Loads the ad once the SDK reports its config is available; sxOnDestory unregisters it.
     */
    private val configCallback =
        GMSettingConfigCallback { // GroMore配置下载后，加载广告
            Log.e(tag, "load ad 在config 回调中加载广告")
            loadAd()
        }

    private fun tryShowCache() {
        Log.e(tag, "cache to show isReady = ${interstitialAd?.isReady}")
        // Shows only when a load callback has marked the cache ready and the SDK also reports the
        // ad ready; otherwise the slot's stored ad is cleared and the request is reported as
        // closed.
        if (cacheReady && interstitialAd != null && interstitialAd!!.isReady) {
            interstitialAd?.setAdInterstitialFullListener(adListener)
            interstitialAd?.showAd(activity)
            reportShowEcpm()
            return
        }
        AdManager.instance.putInterstitialAd(sourceId!!, null)
        xPostListener?.sxClose("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId)
        sxOnDestory()
    }

    /**
     * Reports the request, then reuses a stored ad only when AdManager holds a show state for
     * sourceId that is true and a stored ad that is ready. For example, a true show state with an
     * ad that is not yet ready still goes to requestNewAd, as do the two other fallback branches.
     */
    private fun loadAd() {
        // 开始加载广告
        xPostListener?.sxRequest("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId)
        xPostListener?.uploadRecords()
        Log.e(tag, "位置ID  $sourceId")
        // The containsKey check comes first so that getShowState is asked only about a slot that
        // has a recorded state.
        if (AdManager.instance.showStates.containsKey(sourceId!!) && AdManager.instance
                .getShowState(sourceId!!)
        ) {
            Log.e(tag, "预缓存  展示")
            if (AdManager.instance.getInterstitialAd(sourceId!!) != null) {
                AdManager.instance.getInterstitialAd(sourceId!!)?.let {
                    // The stored ad is adopted so that adListener and reportShowEcpm read the
                    // showEcpm of the ad actually shown.
                    interstitialAd = it
                    if (it.isReady) {
                        it.setAdInterstitialFullListener(adListener)
                        it.showAd(activity)
                        reportShowEcpm()
                    } else {
                        Log.e(tag, "无缓存 加载")
                        requestNewAd()
                    }
                }
            } else {
                Log.e(tag, "无缓存 加载")
                requestNewAd()
            }
        } else {
            Log.e(tag, "无缓存 加载")
            requestNewAd()
        }

    }

    /**
     * Loads a spare ad with the same slot settings as requestNewAd but never shows it; when
     * cached, it is stored in AdManager with show state true, so the next loadAd for this sourceId
     * can show it at once. A load failure sets the show state to false, so the next call requests
     * a fresh ad.
     */
    private fun preloadCache() {
        // Held in a local value rather than interstitialAd, so the ad on screen keeps its
        // reference, and sxOnDestory does not destroy this one.
        val ad = GMInterstitialFullAd(activity, sourceId)
        val customData: MutableMap<String, String> = HashMap()
        customData["gdt"] = "gdt custom data"
        val adSlot = GMAdSlotInterstitialFull.Builder()
            // 设置百青藤广告参数
            .setGMAdSlotBaiduOption(AdSlotOptions.createBaiduBuilder().build())
            // 设置广点通广告参数
            .setGMAdSlotGDTOption(AdSlotOptions.createGdtBuilder().build())
            .setMuted(true)
            .setVolume(0f)
            .setImageAdSize(600, 600)
            .setCustomData(customData)
            .setOrientation(Configuration.ORIENTATION_PORTRAIT)
            .build()
        ad.loadAd(adSlot, object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                Log.e(tag, "预缓存 load interaction ad success ! ")
                cacheReady = true
            }

            override fun onInterstitialFullCached() {
                Log.e(tag, "onFullVideoCached....预缓存成功")
                cacheReady = true
                AdManager.instance.setShowState(sourceId!!, true)
                AdManager.instance.putInterstitialAd(sourceId!!, ad)
            }

            override fun onInterstitialFullLoadFail(error: AdError) {
                AdManager.instance.setShowState(sourceId!!, false)
                Log.e(tag, "预缓存 load : ${error.code}, ${error.message}")
            }
        })
    }

    private val adListener = object : GMInterstitialFullAdListener {
        override fun onInterstitialFullShow() {
            Log.e(tag, "onInterstitialFullShow  ${interstitialAd!!.showEcpm}")
            xPostListener?.sxSuccess(
                "FkAr7HtmW+iBD+q0cVx/EQ==",
                sourceId,
                sourceTypeId,
                interstitialAd?.showEcpm?.adNetworkPlatformName,
                interstitialAd?.showEcpm?.adNetworkRitId,
                interstitialAd?.showEcpm?.preEcpm,
            )
            // The stored entry is cleared because the ad now showing may be the one taken from
            // AdManager; a replacement is then preloaded.
            AdManager.instance.putInterstitialAd(sourceId!!, null)
            preloadCache()
        }

        override fun onInterstitialFullShowFail(adError: AdError) {
            Log.e(tag, "onInterstitialFullShowFail $adError")
            // Clears the stored ad so the next call does not reuse one that failed, then reports
            // the error text and ends.
            AdManager.instance.putInterstitialAd(sourceId!!, null)
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId,"$adError")
            sxOnDestory()
        }

        override fun onInterstitialFullClick() {
            Log.e(tag, "onInterstitialFullClick")
            xPostListener?.sxClick(
                "FkAr7HtmW+iBD+q0cVx/EQ==",
                sourceId,
                sourceTypeId,
                interstitialAd?.showEcpm?.adNetworkPlatformName,
                interstitialAd?.showEcpm?.adNetworkRitId,
                interstitialAd?.showEcpm?.preEcpm
            )
        }

        // Reports the close and ends this instance; a preload started on show keeps loading on its
        // own local ad object.
        override fun onInterstitialFullClosed() {
            Log.e(tag, "onInterstitialFullClosed")
            xPostListener?.sxClose("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId)
            sxOnDestory()
        }

        override fun onAdLeftApplication() {
            Log.e(tag, "onAdLeftApplication")
        }

        override fun onAdOpened() {
            Log.e(tag, "onAdOpened")
        }

        override fun onVideoComplete() {
            Log.e(tag, "onVideoComplete")
        }

        override fun onVideoError() {
            Log.e(tag, "onVideoError")
            // Handled like a show failure, but reported without an error message.
            AdManager.instance.putInterstitialAd(sourceId!!, null)
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId)
            sxOnDestory()
        }

        override fun onRewardVerify(rewardItem: RewardItem) {
            // Only logs; when the reward data names the network as gdt, its transId is written at
            // debug level.
            val customData = rewardItem.customData
            if (customData != null) {
                val adNetworkName: String? = customData["adnName"] as String?
                if (adNetworkName == "gdt") {
                    Logger.d(
                        tag,
                        "rewardItem gdt: " + customData["transId"]
                    )
                }
            }
            Log.e(tag, "onRewardVerify")
        }

        override fun onSkippedVideo() {
            Log.e(tag, "onSkippedVideo")
        }

    }

        /**
         * Returns quietly when there is no ad or no showEcpm; otherwise it logs the network, rit
         * id and preEcpm, and uploads preEcpm with a decoded integer as the first argument, where
         * toInt throws if the decoded text is not numeric.
         */
        private fun reportShowEcpm() {
            if (interstitialAd==null) return
            val showEcpm = interstitialAd?.showEcpm?:return

            Log.e(tag,"展示的广告信息 ：" +
                    " adNetworkPlatformName: ${showEcpm.adNetworkPlatformName}" +
                    "   adNetworkRitId：${showEcpm.adNetworkRitId}" +
                    "   preEcpm: ${showEcpm.preEcpm}"
            )
            xPostListener?.uploadPrice(decode("lqOVL7SkMR0F2TIXql6Suw==").toInt(),showEcpm.preEcpm)


        }

    private fun requestNewAd() {

        // Assigned before loading so that tryShowCache, the listener and the failure log all act
        // on this new ad.
        interstitialAd = GMInterstitialFullAd(activity, sourceId)
        val customData: MutableMap<String, String> = HashMap()
        customData["gdt"] = "gdt custom data"
        val interstitialFullAd =
            GMAdSlotInterstitialFull.Builder()
                // 设置百青藤广告参数
                .setGMAdSlotBaiduOption(AdSlotOptions.createBaiduBuilder().build())
                // 设置广点通广告参数
                .setGMAdSlotGDTOption(AdSlotOptions.createGdtBuilder().build())
                .setMuted(true)
                .setVolume(0f)
                .setImageAdSize(600, 600)
                .setCustomData(customData)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .build()

        interstitialAd?.loadAd(interstitialFullAd, object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                Log.e(tag, "load interaction ad success ! ")
                cacheReady = true
            }

            override fun onInterstitialFullCached() {
                Log.e(tag, "onFullVideoCached....缓存成功！")
                cacheReady = true
                // Showing is driven from the cached callback, not from the load callback, so the
                // ad is shown only after its material is cached.
                tryShowCache()
            }

            override fun onInterstitialFullLoadFail(error: AdError) {
                Log.e(tag, "load interaction ad error : ${error.code}, ${error.message}")
                //加载失败后，获取加载信息
                Log.d(tag, "InterstitialFull ad loadinfos: ${interstitialAd!!.adLoadInfoList}")
                cacheReady = false
                xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId,error.message)
                sxOnDestory()
            }
        })
    }

}
