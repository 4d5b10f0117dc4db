/*
 * Loads and shows a splash ad through GMSplashAd and reports each stage to xPostListener.
 * sxOnLoadA builds the ad and a screen-sized slot, reports the request and uploads records, then
 * starts the load. A successful load shows the ad in viewGroup at once and uploads a price. The
 * splashListener field receives the show, click, dismiss, skip and show-failure callbacks and
 * reports them under the same encoded string constant. A load failure, timeout, show failure,
 * dismiss or skip ends in sxOnDestory, which destroys the ad and clears activity.
 */
package ads.banner

import android.util.Log
import app.ads.decode
import com.bytedance.msdk.adapter.util.UIUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.dorvonix.gd.listener.XCommonParams

class SplashAdController : XCommonParams() {
    private val TAG = "XMSplash"
    /**
     * Milliseconds, passed to the slot through setTimeOut.
     */
    private val timeoutMs = 4000 // 开屏广告加载超时时间


    /**
     * Because activity is cleared here, it must be set again before a later sxOnLoadA, since the
     * ad and the screen size are both taken from it.
     */
    override fun sxOnDestory() {
        splashAd?.destroy()
        activity = null
    }

    private var splashAd: GMSplashAd? = null

    override fun sxOnLoadA() {
        try {
            // Each load replaces any earlier ad object. The listener is attached before loadAd so
            // that show and click callbacks reach splashListener.
            splashAd = GMSplashAd(activity, sourceId)
            splashAd?.setAdSplashListener(splashListener)

            val splashAdSlot = GMAdSlotSplash.Builder().setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                    .setTimeOut(timeoutMs)
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .setBidNotify(true)
                    .setSplashShakeButton(true).build()
            // The request is reported before loadAd, so it comes ahead of any error, success or
            // price report from the callbacks below.
            xPostListener?.sxRequest("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId)
            xPostListener?.uploadRecords()
            splashAd?.loadAd(splashAdSlot, object : GMSplashAdLoadCallback {

                override fun onAdLoadTimeout() {
                    xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, "timeout")
                    sxOnDestory()
                }

                override fun onSplashAdLoadFail(adError: AdError) {

                    Log.d(TAG, adError.message)
                    Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message)
                    if (splashAd != null) {

                        Log.d(TAG, "ad load infos: " + splashAd?.adLoadInfoList)

                    }
                    xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, adError.message)
                    sxOnDestory()
                }

                override fun onSplashAdLoadSuccess() {

                    if (splashAd != null) {
                        // viewGroup must already be set, because the ad is shown as soon as it
                        // loads, with no separate show step.
                        splashAd!!.showAd(viewGroup)
                        val ecpmInfo = splashAd!!.getShowEcpm()
                        if (ecpmInfo != null) {
                            Log.e(TAG, "展示的广告信息： adNetworkPlatformName: " + ecpmInfo.getAdNetworkPlatformName() + "   adNetworkRitId："+ ecpmInfo.getAdNetworkRitId() + "   preEcpm: " + ecpmInfo.getPreEcpm())
                            xPostListener?.uploadPrice("U1Nf9MTBe0yJ5K7DdZf/7g==".decode().toInt(), ecpmInfo.preEcpm)
                        } else {
                            // With no eCPM info, the price is uploaded as the string "0" under the
                            // same decoded key.
                            xPostListener?.uploadPrice("U1Nf9MTBe0yJ5K7DdZf/7g==".decode().toInt(), "0")
                        }
                    }
                }
            })

        } catch (e: Exception) {
            // Only exceptions thrown while this method runs end up here. This branch reports the
            // error but does not call sxOnDestory.
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, e.message)
        }
    }

    /**
     * 开屏广告展示监听器
     */
    private val splashListener = object : GMSplashAdListener {
        /**
         * 广告展示失败回调
         * @param adError 广告错误信息
         */

        override fun onAdShowFail(adError: AdError) {
            Log.d(TAG, "onAdShowFail")
            xPostListener?.sxError("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, adError.message)
            sxOnDestory()
        }

        /**
         * 广告展示回调
         */

        override fun onAdShow() {
            Log.d(TAG, "onAdShow")
            // getShowEcpm may give null, so each reported field is passed as null in that case.
            val ecpmInfo = splashAd!!.getShowEcpm()
            xPostListener?.sxSuccess("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, ecpmInfo?.adNetworkPlatformName, ecpmInfo?.adNetworkRitId, ecpmInfo?.preEcpm)

        }

        /**
         * 广告关闭回调
         */

        override fun onAdDismiss() {
            Log.d(TAG, "onAdDismiss")
            // Dismiss and skip both report the same close event with sourceId only and no eCPM
            // fields, then free the ad.
            xPostListener?.sxClose("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId)
            sxOnDestory()
        }

        /**
         * 广告点击回调
         */

        override fun onAdClicked() {

            Log.d(TAG, "onAdClicked")
            val ecpmInfo = splashAd!!.getShowEcpm()
            //广告点击事件 上报
            xPostListener?.sxClick("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId, sourceTypeId, ecpmInfo?.adNetworkPlatformName, ecpmInfo?.adNetworkRitId, ecpmInfo?.preEcpm)

        }

        /**
         * 广告跳过回调
         */

        override fun onAdSkip() {
            Log.d(TAG, "onAdSkip")
            xPostListener?.sxClose("FkAr7HtmW+iBD+q0cVx/EQ==", sourceId)
            sxOnDestory()
        }


    }
}
