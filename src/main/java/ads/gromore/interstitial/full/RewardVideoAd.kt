/*
 * Loads and shows a rewarded video for one placement (sourceId) through the GMMediationAdSdk
 * mediation SDK, and reports each stage to the xPostListener inherited from XCommonParams.
 * sxOnLoadA starts the flow. If the SDK configuration is not loaded yet, it waits for
 * configCallback. loadAdFromCache then reuses an ad cached in AdManager or loads a fresh one. A
 * cached ad is shown by showAd, which attaches both listeners and reports the price. Once the ad
 * page appears, the AdManager entry is cleared and preloadAd fills it with the next ad; errors and
 * closing end in sxOnDestory.
 */
package ads.gromore.interstitial.full

import android.content.pm.ActivityInfo
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.dorvonix.gd.listener.XCommonParams
import com.dorvonix.gd.listener.XPostListener
import app.ad.AdManager
import app.ad.AdSlotOptions
import java.util.HashMap

/**
 * Uses activity, sourceId, sourceTypeId and xPostListener from XCommonParams; sourceId is
 * force-unwrapped in several places, so a null sourceId throws a NullPointerException.
 */
class RewardVideoAd : XCommonParams() {

    private val TAG = "XMRewardVideo"
    private var rewardAd: GMRewardAd? = null
    /**
     * Set by the load callbacks or by a ready cached ad, checked by showAd and cleared after a
     * show, so repeated showAd calls do nothing until another load marks the ad ready.
     */
    private var readyToShow = false

    /**
     * Registered only when configuration was missing at load time; it continues into
     * loadAdFromCache once the SDK has its configuration and is unregistered in sxOnDestory.
     */
    private val configCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        Log.e(TAG,"load ad 在config 回调中加载广告")
        loadAdFromCache()
    }

    /**
     * Runs after errors that are reported to xPostListener and after the ad closes; because
     * activity is cleared here, a later load needs activity set again before sxOnLoadA.
     */
    override fun sxOnDestory() {
        if (rewardAd != null) {
            rewardAd!!.destroy()
        }
        activity = null
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
    }

    override fun sxOnLoadA() {
        try {
                //加载广告
            if (GMMediationAdSdk.configLoadSuccess()) {
                // 配置存在，直接加载广告
                Log.e(TAG,"load ad 当前config配置存在，直接加载广告")
                loadAdFromCache()
            } else {
                // 主动请求广告配置信息，请求成功后进行广告加载
                Log.e(TAG,"load ad 当前config配置不存在，正在请求config配置....")
                // No load starts here; the flow resumes only when configCallback fires.
                GMMediationAdSdk.registerConfigCallback(configCallback)
            }
        } catch (e: Exception) {
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId,sourceTypeId,e.message)
            sxOnDestory()
        }
    }

    /**
     * Always builds a new GMRewardAd and replaces whatever rewardAd held, including a cached ad
     * that was not ready; the ad is shown from onRewardVideoCached, not from onRewardVideoAdLoad.
     */
    private fun loadRewardAd() {
        //创建激励广告实例
        rewardAd = GMRewardAd(activity, sourceId)
        //创建广告请求参数AdSlot
        val customData = HashMap<String, Any?>()
        // Per-network custom strings keyed by network name, handed to the slot through
        // setCustomData.
        customData["pangle"] = "pangle media_extra"
        customData["gdt"] = "gdt custom data"
        customData["ks"] = "ks custom data"
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(true)
            .setVolume(0.0f)
            .setGMAdSlotBaiduOption(AdSlotOptions.createBaiduBuilder().build())
            .setGMAdSlotGDTOption(AdSlotOptions.createGdtBuilder().build())
            .setCustomData(customData)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setUserID("user123")//用户id
            .setUseSurfaceView(true) //使用SurfaceView播放视频
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //设置视频播放方向
            .build()
        //广告加载回调
        rewardAd!!.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // Marks the ad ready but does not show it; showing waits for the cache callback.
            override fun onRewardVideoAdLoad() {
                readyToShow = true
                Log.e(TAG, "load RewardVideo ad success !")
            }
            // readyToShow is set before showAd because showAd returns without showing while it is
            // false.
            override fun onRewardVideoCached() {
                readyToShow = true
                //缓存成功后展示广告
                Log.d(TAG, "onRewardVideoCached....缓存成功")
                showAd()
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                readyToShow = false
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message)
                //加载失败回调，加载失败会返回错误码和错误信息
                Log.d(TAG,"reward ad loadinfos: ${rewardAd!!.adLoadInfoList}")
                // The failure is reported with the SDK's message before sxOnDestory releases the
                // ad.
                xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId,sourceTypeId,adError.message)
                sxOnDestory()
            }
        })
    }

    /**
     * 监听声明
     */
    private val rewardListener: GMRewardedAdListener = object : GMRewardedAdListener {
        override fun onRewardVerify(rewardItem: RewardItem) {
            val map = rewardItem.customData

            // sxRewardVerify fires only when the SDK reports the reward as verified; the
            // customData logging below runs either way.
            if (rewardItem.rewardVerify()) {
                xPostListener?.sxRewardVerify("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId,sourceTypeId,rewardAd?.showEcpm?.adNetworkPlatformName,
                    rewardAd?.showEcpm?.adNetworkRitId,rewardAd?.showEcpm?.preEcpm
                )
            }

            if (map != null) {
                // The transId is only logged, and only when the network name is "gdt".
                val adnName = map["adnName"] as String?
                if (adnName == "gdt") {
                    Log.d(TAG, "rewardItem gdt: ${map["transId"]}")
                }
            }
            //奖励校验回调
            Log.d(TAG, "onRewardVerify")
        }

        override fun onSkippedVideo() {
        }

        override fun onVideoComplete() {
            //视频播放完成回调
            Log.d(TAG, "onVideoComplete")
        }

        // A playback error is reported and the instance is torn down, the same as a show failure.
        override fun onVideoError() {
            //视频播放失败回调
            Log.d(TAG, "onVideoError")
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId,sourceTypeId)
            sxOnDestory()
        }

        override fun onRewardClick() {
            //激励视频广告被点击
            Log.d(TAG, "onRewardClick")
            xPostListener?.sxClick("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId,sourceTypeId,rewardAd?.showEcpm?.adNetworkPlatformName,
                rewardAd?.showEcpm?.adNetworkRitId,rewardAd?.showEcpm?.preEcpm)
        }

        // On show it reports success, removes this placement's cached ad from AdManager so the
        // same ad is not reused, and then starts preloadAd for the next request.
        override fun onRewardedAdShow() {
            //激励视频广告页面展示
            Log.d(TAG, "onRewardedAdShow")
            xPostListener?.sxSuccess("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId,sourceTypeId,rewardAd?.showEcpm?.adNetworkPlatformName,
                rewardAd?.showEcpm?.adNetworkRitId,rewardAd?.showEcpm?.preEcpm)
            AdManager.instance.putRewardAd(sourceId!!, null)
            preloadAd()
        }

        override fun onRewardedAdShowFail(error: AdError) {
            // 广告展示失败，error:失败详细信息
            Log.d(TAG, "onRewardedAdShowFail, errCode: " + error.code + ", errMsg: " + error.message)
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId,sourceTypeId,error.message)
            sxOnDestory()
        }

        // Closing reports sxClose without the network or price fields and then releases the ad.
        override fun onRewardedAdClosed() {
            //激励视频广告关闭
            Log.d(TAG, "onRewardedAdClosed")
            xPostListener?.sxClose("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId)
            sxOnDestory()
        }
    }
    /**
     * Listener for a replay of the same ad: it only logs, so replay events are never reported to
     * xPostListener and never trigger teardown.
     */
    private val playAgainListener: GMRewardedAdListener = object : GMRewardedAdListener {
        override fun onRewardVerify(rewardItem: RewardItem) {
            val map = rewardItem.customData
            if (map != null) {
                val adnName = map["adnName"] as String?
                if (adnName == "gdt") {
                    Log.d(TAG, "rewardItem gdt: ${map["transId"]}")
                }
            }
            //奖励校验回调
            Log.d(TAG, "onRewardVerify---play again")
        }

        override fun onSkippedVideo() {
        }

        override fun onVideoComplete() {
            //视频播放完成回调
            Log.d(TAG, "onVideoComplete---play again")
        }

        override fun onVideoError() {
            //视频播放失败回调
            Log.d(TAG, "onVideoError---play again")
        }

        override fun onRewardClick() {
            //激励视频广告被点击
            Log.d(TAG, "onRewardClick---play again")
        }

        override fun onRewardedAdShow() {
            //激励视频广告页面展示
            Log.d(TAG, "onRewardedAdShow---play again")
        }

        override fun onRewardedAdShowFail(error: AdError) {
            // 广告展示失败，error:失败详细信息
            Log.d(TAG, "onRewardedAdShowFail---play again, errCode: " + error.code + ", errMsg: " + error.message)
        }

        override fun onRewardedAdClosed() {
            //激励视频广告关闭
            Log.d(TAG, "onRewardedAdClosed---play again")
        }
    }

    /**
     * Both listeners are attached before showRewardAd, and reportPrice runs right after the show
     * call.
     */
    private fun showAd() {
        //展示激励视频广告
        if (readyToShow && rewardAd != null) {
            rewardAd?.setRewardAdListener(rewardListener)
            rewardAd?.setRewardPlayAgainListener(playAgainListener)
            rewardAd?.showRewardAd(activity)
            reportPrice()
            //展示后置为false，防止重复展示
            readyToShow = false
        }
    }

    /**
     * Reads showEcpm from the current ad; if it is null, nothing is uploaded. Otherwise the
     * literal 4 is passed to uploadPrice together with preEcpm.
     */
    private fun reportPrice() {
        if (rewardAd == null) {
            return
        }
        val showEntity = rewardAd!!.showEcpm
        //激励视频广告价格
        if (showEntity != null) {
            Log.e(TAG, "展示的广告信息 ： adNetworkPlatformName: " + showEntity.getAdNetworkPlatformName()
                    + "   adNetworkRitId：" + showEntity.getAdNetworkRitId()
                    + "   preEcpm: " + showEntity.getPreEcpm()
                    + "   reqBiddingType: " + showEntity.getReqBiddingType())
            //提交价格

            xPostListener?.uploadPrice(4, showEntity.getPreEcpm());
        }
    }

    /**
     * Reports the request and uploads records before choosing a path. Example: load state true, an
     * ad is stored and isReady is true, so it is shown at once. With isReady false, a fresh ad is
     * loaded instead. With state false or missing, or no stored ad, a fresh ad is also loaded.
     */
    private fun loadAdFromCache() {
        xPostListener?.sxRequest("FkAr7HtmW+iBD+q0cVx/EQ==",sourceId,sourceTypeId)
        xPostListener?.uploadRecords()
        Log.e(TAG, "位置ID  " + sourceId)
        //判断原来是否有预缓存广告
        if (AdManager.instance.loadStates.containsKey(sourceId!!) && AdManager.instance.getLoadState(sourceId!!)) {
            Log.e(TAG, "预缓存  展示")
            if (AdManager.instance.getRewardAd(sourceId!!) != null) {
                val ad: GMRewardAd? = AdManager.instance.getRewardAd(sourceId!!)
                if (ad != null) {
                    //判断预缓存的广告是否已准备好，如果未准备好，则需要发起加载
                    this.rewardAd = ad
                    // The cached ad is assigned to rewardAd before this check, but loadRewardAd
                    // replaces it when it is not ready.
                    if (ad.isReady()) {
                        readyToShow = true
                        //展示广告
                        showAd()
                    } else {
                        Log.e(TAG, "无缓存 加载")
                        //广告未准备好，则需要发起加载
                        loadRewardAd()
                    }
                }
            }else{
                //原来没有预缓存的广告，直接发起加载
                Log.e(TAG, "无缓存 加载")
                loadRewardAd()
            }
        } else {
            //原来没有预缓存的广告，直接发起加载
            Log.e(TAG, "无缓存 加载")
            loadRewardAd()
        }
    }
    /**
     * Loads a separate ad instance that is never assigned to rewardAd, using the same slot
     * settings as loadRewardAd, so that a later loadAdFromCache for this sourceId can show it
     * without waiting.
     */
    private fun preloadAd() {
        val ad  = GMRewardAd(activity,sourceId)

        //创建广告请求参数AdSlot
        val customData = HashMap<String, Any?>()
        customData["pangle"] = "pangle media_extra"
        customData["gdt"] = "gdt custom data"
        customData["ks"] = "ks custom data"
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(true)
            .setVolume(0.0f)
            .setGMAdSlotBaiduOption(AdSlotOptions.createBaiduBuilder().build())
            .setGMAdSlotGDTOption(AdSlotOptions.createGdtBuilder().build())
            .setCustomData(customData)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setUserID("user123")//用户id
            .setUseSurfaceView(true) //使用SurfaceView播放视频
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //设置视频播放方向
            .build()
        //广告加载回调
        ad.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                Log.e(TAG, "预缓存 load interaction ad success ! ")
            }

            // The load state and the ad are stored together only after caching, so
            // loadAdFromCache's checks find both or neither from this path.
            override fun onRewardVideoCached() {
                Log.e(TAG, "onFullVideoCached....预缓存成功")
                //保存下来，等待展示广告
                AdManager.instance.setLoadState(sourceId!!,true)
                AdManager.instance.putRewardAd(sourceId!!,ad)
            }

            // Setting the state to false makes the next loadAdFromCache skip the cache and load
            // directly.
            override fun onRewardVideoLoadFail(adError: AdError) {
                //加载失败回调，加载失败会返回错误码和错误信息
                AdManager.instance.setLoadState(sourceId!!,false)
                Log.e(TAG, "预缓存 load : " + adError.code + ", " + adError.message)
            }
        })
    }
}
