package com.dorvonix.gd.flow

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.checkParams
import com.dorvonix.base.XCM.decode
import app.ad.AdSlotOptions
import app.ad.DisplayUtils
import app.ad.NetworkUtils
import app.ad.AdManager
import ads.banner.NativeAdController as NativeFeedAd
import ads.banner.SplashAdController
import app.ads.banner.EventInfo as XmBannerAd
import app.analytics.AnalyticsTracker
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.dorvonix.base.bean.XBean
import com.dorvonix.gd.listener.XCallBack
import com.dorvonix.gd.listener.XCommonParams
import com.dorvonix.gd.listener.XPostListener
import org.json.JSONObject

class XN(
    private val activity: Activity? = null,
    private val viewGroup: ViewGroup? = null,
    private val xBean: XBean? = null,
    private val isPreload: Boolean = true,
    private val xCallBack: XCallBack? = null,
    private val style: Int = 0,
    private val from: Int = 0
) {

    private var isRetry = false
    private var xCommonParams: XCommonParams? = null

    private val listener = object : XPostListener {
        override fun sxSuccess(
            source: String?,
            placementId: String?,
            adType: Int?,
            platform: String?,
            adId: String?,
            ecpm: String?,
            message: String?
        ) {
            try {
                val jsonObject = JSONObject()
                jsonObject.putOpt("ad_sdk", 1)
                jsonObject.putOpt("ad_platform", platform)
                jsonObject.putOpt("ad_id", adId)
                jsonObject.putOpt("ad_type", adType)
                jsonObject.putOpt("ad_page", activity?.javaClass?.canonicalName)
                jsonObject.putOpt("ad_placement_name", "")
                jsonObject.putOpt("ad_placement_id", placementId)
                jsonObject.putOpt("ad_ecpm", ecpm)
                jsonObject.putOpt("complete", false)
                jsonObject.putOpt("duration", 0)
                jsonObject.putOpt("ad_app_name", adId)
                AnalyticsTracker.trackAdShowSuccess(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (activity != null && !activity?.isFinishing!! && !activity?.isDestroyed!!) {
                xCallBack?.onSuccess(ecpm)
            }
        }

        override fun sxClick(
            source: String?,
            placementId: String?,
            adType: Int?,
            platform: String?,
            adId: String?,
            ecpm: String?,
            message: String?
        ) {
            try {
                val jsonObject = JSONObject()
                jsonObject.putOpt("ad_sdk", 1)
                jsonObject.putOpt("ad_platform", platform)
                jsonObject.putOpt("ad_id", adId)
                jsonObject.putOpt("ad_type", adType)
                jsonObject.putOpt("ad_page", activity?.javaClass?.canonicalName)
                jsonObject.putOpt("ad_placement_name", "")
                jsonObject.putOpt("ad_placement_id", placementId)
                jsonObject.putOpt("ad_ecpm", ecpm)
                jsonObject.putOpt("complete", false)
                jsonObject.putOpt("duration", 0)
                jsonObject.putOpt("ad_app_name", adId)
                AnalyticsTracker.trackAdClick(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            reportStatus(3, source, placementId, message)
        }

        override fun sxError(source: String?, placementId: String?, adType: Int?, errorInfo: String?) {
            try {
                val jsonObject = JSONObject()
                jsonObject.putOpt("ad_sdk", 1)
                jsonObject.putOpt("ad_id", "")
                jsonObject.putOpt("ad_type", adType)
                jsonObject.putOpt("ad_page", activity?.javaClass?.canonicalName)
                jsonObject.putOpt("ad_placement_name", "")
                jsonObject.putOpt("ad_placement_id", placementId)
                jsonObject.putOpt("ad_ecpm", 0)
                jsonObject.putOpt("complete", false)
                jsonObject.putOpt("duration", 0)
                jsonObject.putOpt("ad_app_name", "")
                jsonObject.putOpt("error_info", errorInfo)
                AnalyticsTracker.trackAdShowFailed(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (activity != null && !activity?.isFinishing!! && !activity?.isDestroyed!!) {
                xCallBack?.onClose()
            }
        }

        override fun sxExpore(source: String?, placementId: String?, message: String?) {
            reportStatus(5, source, placementId, message)
        }

        override fun sxClose(source: String?, placementId: String?, message: String?) {
            reportStatus(4, source, placementId, message)
            if (activity != null && !activity?.isFinishing!! && !activity?.isDestroyed!!) {
                xCallBack?.onClose()
            }
        }

        override fun sxRewardVerify(
            source: String?,
            placementId: String?,
            adType: Int?,
            platform: String?,
            adId: String?,
            ecpm: String?,
            message: String?
        ) {
            try {
                val jsonObject = JSONObject()
                jsonObject.putOpt("ad_sdk", 1)
                jsonObject.putOpt("ad_platform", platform)
                jsonObject.putOpt("ad_id", adId)
                jsonObject.putOpt("ad_type", adType)
                jsonObject.putOpt("ad_page", activity?.javaClass?.canonicalName)
                jsonObject.putOpt("ad_placement_name", "")
                jsonObject.putOpt("ad_placement_id", placementId)
                jsonObject.putOpt("ad_ecpm", ecpm)
                jsonObject.putOpt("complete", false)
                jsonObject.putOpt("duration", 0)
                jsonObject.putOpt("ad_app_name", adId)
                AnalyticsTracker.trackAdPlayEnd(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (activity != null && !activity?.isFinishing!! && !activity?.isDestroyed!!) {
                xCallBack?.onRewardVerify(ecpm)
            }

        }

        override fun sxAutoClose(source: String?, posId: String?, eventType: String?) {
            super.sxAutoClose(source, posId, eventType)
        }

        override fun sxRenderSuccess(source: String?, posId: String?, message: String?) {
            super.sxRenderSuccess(source, posId, message)
        }

        override fun sxRequest(source: String?, placementId: String?, adType: Int?, message: String?) {
            try {
                val jsonObject = JSONObject()
                jsonObject.putOpt("ad_sdk", 1)
                jsonObject.putOpt("ad_id", "")
                jsonObject.putOpt("ad_type", adType)
                jsonObject.putOpt("ad_page", activity?.javaClass?.canonicalName)
                jsonObject.putOpt("ad_placement_name", "")
                jsonObject.putOpt("ad_placement_id", placementId)
                jsonObject.putOpt("ad_ecpm", 0)
                AnalyticsTracker.trackAdFilledSuccess(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun uploadPrice(price: Int, source: String?) {
            super.uploadPrice(price, source)
        }

        override fun uploadRecords() {
            super.uploadRecords()
        }
    }

    private val TAG = "XMNative"


    fun destory() {
        xCommonParams?.sxOnDestory()
    }

    fun request() {
        Log.i("request source", "sourceTypeId=${xBean?.luckTypeId}--sourceId=${xBean?.luckId}")
        val sourceTypeId = xBean?.luckTypeId
        var sourceId = xBean?.luckId
        loadNativeSource(sourceTypeId, sourceId)
    }

    private fun loadNativeSource(
        sourceTypeId: Int?,
        sourceId: String?
    ) {
        if (activity != null && !activity?.isFinishing!! && NetworkUtils.isNetworkAvailable(
                activity
            )
        ) {
            if (viewGroup != null) {
                if (!TextUtils.isEmpty(sourceId)) {
                    if (sourceTypeId == decode("").toInt() || sourceTypeId == decode(
                            ""
                        ).toInt()
                    ) {
                        xCommonParams = NativeFeedAd()
                    } else if (sourceTypeId == decode("").toInt()) {
                        xCommonParams = SplashAdController()
                    } else if (sourceTypeId == decode("").toInt()) {
                        xCommonParams = XmBannerAd()
                    } else {
                        Log.i("request source", "资源Id没有")
                        if (activity != null && !activity?.isFinishing!! && !activity?.isDestroyed!!) {
                            xCallBack?.onClose()
                        }
                        return
                    }
                    return setNativeParams(
                        sourceTypeId, sourceId
                    )
                }
            }
        }
        Log.i("request source", "参数缺失")
        if (activity != null && !activity?.isFinishing!! && !activity?.isDestroyed!!) {
            xCallBack?.onClose()
        }
    }

    private fun reportStatus(
        reportType: Int,
        source: String?,
        serverId: String?,
        msg: String?,
        networkName: String? = null,
        slotId: String? = null,
        price: String? = null
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap["bt_id"] = serverId ?: ""
        hashMap["report_type"] = reportType
        hashMap["bt_pname"] = xBean?.positionName ?: ""
        hashMap["bt_pid"] = xBean?.positionId ?: -1
        hashMap["source"] = decode(source!!).toInt()
        hashMap["msg"] = msg ?: ""
        if (reportType == 1) {
            hashMap["m_ktnetwork_name"] = networkName ?: ""
            hashMap["m_ktnetwork_slot_id"] = slotId ?: ""
            hashMap["price"] = if (TextUtils.isEmpty(price)) 0 else price?.toDouble() ?: 0
        }
        checkParams(hashMap)
    }

    private fun setNativeParams(
        sourceTypeId: Int?,
        sourceId: String?
    ) {
        xCommonParams
            ?.setActivity_2(activity)
            ?.setViewGroup_2(viewGroup)
            ?.setPreload_2(isPreload)
            ?.setWidth_2(DisplayUtils.pxToDp(viewGroup!!.measuredWidth.toFloat()))
            ?.setSourceId_2(sourceId)
            ?.setSourceTypeId_2(sourceTypeId)
            ?.setXPostListener_2(listener)?.setFrom(from)?.setStyle_2(style)?.sxOnLoadA()
    }


    fun loadNext() {
        val nativeAd = GMUnifiedNativeAd(activity, xBean?.luckId)
        // 创建 LayoutParams
        val layoutParams = FrameLayout.LayoutParams(
            DisplayUtils.dpToPx(40F),
            DisplayUtils.dpToPx(13F),
            Gravity.BOTTOM or Gravity.RIGHT
        )
        val baiduBuilder = AdSlotOptions.createBaiduBuilder()
        val gdtBuilder = AdSlotOptions.createGdtBuilder()

        val adSlotBuilder = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(baiduBuilder.build())
            .setGMAdSlotGDTOption(gdtBuilder.build())
            .setImageAdSize(
                DisplayUtils.getScreenWidthDp(activity!!).toInt(),
                0
            )
            .setAdCount(1)
            .build()
        nativeAd.loadAd(
            adSlotBuilder,
            object : GMNativeAdLoadCallback {
                override fun onAdLoadedFail(adError: AdError) {
                    AdManager.instance.isInitialized = false
                    Log.e(
                        TAG,
                        "预缓存 load error : ${adError.code}, ${adError.message}"
                    )
                }

                override fun onAdLoaded(ads: MutableList<out GMNativeAd>) {
                    if (ads.isEmpty()) {
                        AdManager.instance.isInitialized = false
                        Log.e(TAG, "on FeedLoaded: ad is null!")
                        return
                    }
                    AdManager.instance.setCacheExpireTime(System.currentTimeMillis())
                    AdManager.instance.isInitialized = true
                    AdManager.instance.nativeAd = ads.get(0)
                    Log.e(TAG, "on FeedLoaded onAdLoaded!")
                }
            }
        )
    }
}
