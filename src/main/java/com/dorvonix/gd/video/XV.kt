package com.dorvonix.gd.video

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.ad.AdManager
import app.ad.AdSlotOptions
import app.ad.NetworkUtils
import com.dorvonix.base.XCM.decode
import app.analytics.AnalyticsTracker
import ads.gromore.interstitial.full.InterFullVideo
import ads.gromore.interstitial.full.RewardVideoAd
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.dorvonix.base.bean.XBean
import com.dorvonix.gd.listener.XCallBack
import com.dorvonix.gd.listener.XCommonParams
import com.dorvonix.gd.listener.XPostListener
import org.json.JSONObject

class XV(private val activity: Activity? = null, private val xBean: XBean? = null, private val isPreload: Boolean = true, private val xCallBack: XCallBack? = null) {
    val TAG = "XMRewardVideo"
    private var xCommonParams: XCommonParams? = null; private var isRetry = false
    private val listener: XPostListener = object : XPostListener {
        override fun sxClick(sxId: String?, sxPosition: String?, sxSource: Int?, sxSlotId: String?, sxRequestId: String?, sxPostId: String?, sxOrderMode: String?) = try {
            AnalyticsTracker.trackAdClick(JSONObject().apply { putOpt("ad_sdk", 1); putOpt("ad_platform", sxSlotId); putOpt("ad_id", sxRequestId); putOpt("ad_type", sxSource); putOpt("ad_page", activity?.javaClass?.canonicalName); putOpt("ad_placement_name", ""); putOpt("ad_placement_id", sxPosition); putOpt("ad_ecpm", sxPostId); putOpt("complete", false);putOpt("duration", 0);putOpt("ad_app_name", sxRequestId) })
        } catch (e: Exception) { e.printStackTrace() }

        override fun sxClose(sxId: String?, sxPosition: String?, sxOrderMode: String?) {
            reportStatus(4, sxId, sxPosition, sxOrderMode)
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { xCallBack?.onClose() }
        }

        override fun sxError(sxId: String?, sxMsg: String?, sxSourceId: Int?, sxPosition: String?) {
            try {
                AnalyticsTracker.trackAdShowFailed(JSONObject().apply { putOpt("ad_sdk", 1); putOpt("ad_id", ""); putOpt("ad_type", sxSourceId); putOpt("ad_page", activity?.javaClass?.canonicalName); putOpt("ad_placement_name", ""); putOpt("ad_placement_id", sxMsg); putOpt("ad_ecpm", 0); putOpt("complete", false);putOpt("duration", 0);putOpt("ad_app_name", ""); putOpt("error_info", sxPosition); })
            } catch (e: Exception) { e.printStackTrace() }
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { xCallBack?.onError() }
        }

        override fun sxExpore(sxId: String?, sxType: String?, sxData: String?) = reportStatus(5, sxId, sxType, sxData)

        override fun sxRequest(sxId: String?, sxPosition: String?, sxSource: Int?, sxSlotId: String?) = try {
            AnalyticsTracker.trackAdFilledSuccess(JSONObject().apply { putOpt("ad_sdk", 1); putOpt("ad_id", ""); putOpt("ad_type", sxSource); putOpt("ad_page", activity?.javaClass?.canonicalName); putOpt("ad_placement_name", ""); putOpt("ad_placement_id", sxPosition); putOpt("ad_ecpm", 0) })
        } catch (e: Exception) { e.printStackTrace() }

        override fun sxRewardVerify(sxId: String?, sxRequest: String?, sxSource: Int?, sxOrderMode: String?, sxOrderId: String?, sxPostId: String?, sxData: String?) = try {
            AnalyticsTracker.trackAdPlayEnd(JSONObject().apply { putOpt("ad_sdk", 1); putOpt("ad_platform", sxOrderMode); putOpt("ad_id", sxRequest); putOpt("ad_type", sxSource); putOpt("ad_page", activity?.javaClass?.canonicalName); putOpt("ad_placement_name", ""); putOpt("ad_placement_id", sxRequest); putOpt("ad_ecpm", sxPostId); putOpt("complete", false);putOpt("duration", 0);putOpt("ad_app_name", sxOrderId); })
        } catch (e: Exception) { e.printStackTrace() }.also { activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { xCallBack?.onRewardVerify(sxPostId) } }

        override fun sxSuccess(sxId: String?, sxPosition: String?, sxSource: Int?, sxSlotId: String?, sxRequestId: String?, sxPostId: String?, sxOrderMode: String?) {
            try {
                AnalyticsTracker.trackAdShowSuccess(JSONObject().apply { putOpt("ad_sdk", 1); putOpt("ad_platform", sxSlotId); putOpt("ad_id", sxRequestId); putOpt("ad_type", sxSource); putOpt("ad_page", activity?.javaClass?.canonicalName); putOpt("ad_placement_name", ""); putOpt("ad_placement_id", sxPosition); putOpt("ad_ecpm", sxPostId); putOpt("complete", false);putOpt("duration", 0);putOpt("ad_app_name", sxRequestId) })
            } catch (e: Exception) { e.printStackTrace() }
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { xCallBack?.onSuccess(sxPostId) }
        }
    }

    private fun loadNativeSource(integer: Int?, s: String?) {
        if (activity == null || activity.isFinishing || !NetworkUtils.isNetworkAvailable(activity) || TextUtils.isEmpty(s)) {
            Log.i("request source", "参数缺失")
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { xCallBack?.onClose() }
            return
        }
        // Pick the ad implementation matching the source type
        val bool =
            (integer == Integer.parseInt(decode(""))) || (integer == Integer.parseInt(decode("")))
        xCommonParams =
            if (bool) InterFullVideo()
            else if (integer == Integer.parseInt(decode(""))) RewardVideoAd()
            else {
                Log.i("request source", "资源Id没有")
                activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { xCallBack?.onClose() }
                return
            }
        setVideoParams(integer, s)
    }

    private fun reportStatus(s: Int, sxId: String?, sxPosition: String?, sxOrderMode: String?, extra1: String?=null, extra2: String?=null, extra3: String?=null) {
    }
    private fun setVideoParams(integer: Int?, s: String?) {
        xCommonParams?.setActivity_2(activity)?.setPreload_2(isPreload)?.setSourceId_2(s)?.setSourceTypeId_2(integer)?.setXPostListener_2(listener)?.sxOnLoadA()
    }

    fun destory() { xCommonParams?.sxOnDestory() }

    fun loadNextRe() {
        val luckId = xBean?.luckId
        val gmRewardAd = GMRewardAd(activity, luckId)
        gmRewardAd.loadAd(
            GMAdSlotRewardVideo.Builder().setMuted(true).setVolume(0f).setGMAdSlotBaiduOption(AdSlotOptions.createBaiduBuilder().build())
                .setGMAdSlotGDTOption(AdSlotOptions.createGdtBuilder().build()).setCustomData(HashMap<String?, String?>().apply { put("pangle", "pangle media_extra");put("gdt", "gdt custom data");put("ks","ks custom data") })
                .setRewardName("金币").setRewardAmount(3).setUserID("user123").setUseSurfaceView(true).setOrientation(1).build(), object : GMRewardedAdLoadCallback {
                override fun onRewardVideoAdLoad() {Log.e(TAG, "预缓存 load interaction ad success ! ")}
                override fun onRewardVideoCached() {
                    Log.e(TAG, "onFullVideoCached....预缓存成功")
                    AdManager.instance.setLoadState(luckId!!, true)
                    AdManager.instance.putRewardAd(luckId!!, gmRewardAd)
                }
                override fun onRewardVideoLoadFail(adError: AdError) {
                    AdManager.instance.setLoadState(luckId!!, false)
                    Log.e(TAG, "预缓存 load : ${adError.code}, ${adError.message}")
                }
            })
    }

    fun request() {
        Log.i("request source", "sourceTypeId=${xBean?.luckTypeId}--sourceId=${xBean?.luckId} -- isPreload=$isPreload")
        loadNativeSource(xBean?.luckTypeId, xBean?.luckId)
    }
}
