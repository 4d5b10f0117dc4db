/*
 * Loads a mediated banner ad into the inherited viewGroup and reports its lifecycle through
 * xPostListener. sxOnLoadA loads at once when the SDK config is ready; otherwise it registers
 * configCallback, which calls loadBanner later. loadBanner destroys any earlier bannerAd, builds a
 * new one wired to adListener, and on success swaps the banner view into viewGroup. Load failure,
 * show failure and close each report an event, then call sxOnDestory, which destroys the ad,
 * clears activity and unregisters configCallback.
 */
package app.ads.banner

import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.dorvonix.gd.listener.XCommonParams
import com.dorvonix.gd.listener.XPostListener

class EventInfo : XCommonParams() {

    /**
     * Holds the only live banner; it is replaced on each loadBanner call and nulled by
     * sxOnDestory.
     */
    private var bannerAd: GMBannerAd? = null                   //banner对象
    private val logTag = "XMBanner"

    /**
     * Also reached from the load-failure, show-failure and close callbacks, so after any of them
     * the ad and activity are cleared and the config listener is removed.
     */
    override fun sxOnDestory() {
        if (bannerAd != null) {
            bannerAd!!.destroy()
        }
        activity = null
        bannerAd = null
        //移除监听
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
    }


    /**
     * load ad 创建广告位后进行广告加载
     */
    override fun sxOnLoadA() {
        // An exception from the SDK check or from loadBanner is posted as an error through
        // xPostListener instead of propagating.
        try {
            if (GMMediationAdSdk.configLoadSuccess()) {
                Log.e(logTag, "load ad 当前config配置存在，直接加载广告")
                loadBanner()
            } else {
                // Loading then waits on configCallback; sxOnDestory unregisters it if teardown
                // comes first.
                Log.e(logTag, "load ad 当前config配置不存在，正在请求config配置....")
                //设置config回调监听
                GMMediationAdSdk.registerConfigCallback(configCallback)
            }
        }catch (e: Exception){
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, e.message)
        }
    }

    /**
     * config控制台配置回调
     */
    private val configCallback = GMSettingConfigCallback {
        //config配置回调后，加载广告
        Log.e(logTag, "load ad 在config 回调中加载广告")
        // Runs once the SDK reports its config loaded and takes the same path as the direct
        // branch.
        loadBanner()
    }

    fun loadBanner() {
        // A request event is posted before every attempt, so each load yields a request followed
        // by an error or a show event.
        xPostListener?.sxRequest("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId)
        // Destroying the previous ad first keeps at most one banner alive per instance.
        if (bannerAd != null)
            bannerAd!!.destroy()
        bannerAd = GMBannerAd(activity, sourceId)
        bannerAd?.setAdBannerListener(adListener)
        val bannerSize = 6
        val adSlot = GMAdSlotBanner.Builder()
            .setBannerSize(bannerSize)
            .setImageAdSize(320, 150)
            .setAllowShowCloseBtn(true) //开启Banner关闭按钮
            .build()
        bannerAd?.loadAd(adSlot, object : GMBannerAdLoadCallback {
            override fun onAdFailedToLoad(adError: AdError) {
                Log.e(logTag, "load banner ad error : ${adError.code}, ${adError.message}")
                // The container is emptied so no stale banner stays visible after a failed load.
                viewGroup?.removeAllViews()
                Log.d(logTag, "InterstitialFull ad loadinfos: " +  bannerAd!!.adLoadInfoList )
                xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, adError.message)
                // Failure tears down the whole instance, so a retry needs activity set again
                // before sxOnLoadA.
                this@EventInfo.sxOnDestory()
            }

            override fun onAdLoaded() {
                Log.i(logTag, "banner load success ")
                // Old views are removed first; if bannerView is null the method returns and leaves
                // the container empty.
                viewGroup?.removeAllViews()
                if (bannerAd != null) {
                    val bannerView: View = bannerAd?.bannerView ?: return
                    logEcpm()
                    viewGroup?.addView(bannerView)
                }
            }
        })
    }

    /**
     * Show and click events carry the network name, ad unit id and pre-ECPM read from showEcpm at
     * callback time, and each may be null.
     */
    private val adListener: GMBannerAdListener = object : GMBannerAdListener {
        override fun onAdClicked() { //点击回调
            val showEcpm = bannerAd!!.showEcpm
            Log.d(logTag, "onAdClicked")
            xPostListener?.sxClick("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId,
                showEcpm?.adNetworkPlatformName,
                showEcpm?.adNetworkRitId,
                showEcpm?.preEcpm)
        }

        override fun onAdShow() { //展示回调
            Log.d(logTag, "onAdShow")
            val showEcpm = bannerAd!!.showEcpm
            xPostListener?.sxSuccess("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId,
                showEcpm?.adNetworkPlatformName,
                showEcpm?.adNetworkRitId,
                showEcpm?.preEcpm)
        }

        override fun onAdShowFail(adError: AdError) { //展示失败回调
            Log.d(logTag, "onAdShowFail")
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, adError.message)
            // A show failure ends the instance just like a load failure.
            this@EventInfo.sxOnDestory()
        }

        override fun onAdClosed() { //关闭回调
            Log.d(logTag, "onAdClosed")
            xPostListener?.sxClose("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId)
            this@EventInfo.sxOnDestory()
        }

        override fun onAdOpened() { //深度调起回调
            Log.d(logTag, "onAdOpened")
        }

        override fun onAdLeftApplication() { //深度调起回调
            Log.d(logTag, "onAdLeftApplication")
        }
    }

    /**
     * Logs the serving network's details only when both the ad and its showEcpm are present.
     */
    private fun logEcpm() {
        if (bannerAd == null) {
            return
        }
        val showEcpm = bannerAd!!.showEcpm ?: return
        Log.e(
            logTag,
            "展示的广告信息 ：adNetworkPlatformName: " + showEcpm.adNetworkPlatformName
                .toString() +
                    "   adNetworkRitId：" + showEcpm.adNetworkRitId + "   preEcpm: " + showEcpm.preEcpm
        )
    }



}
