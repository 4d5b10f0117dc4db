package ads.banner

import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ad.AdManager
import app.ad.AdSlotOptions
import app.ad.DisplayUtils
import com.dorvonix.base.XCM.decode
import com.bumptech.glide.Glide
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.dorvonix.gd.R
import com.dorvonix.gd.listener.XCommonParams
import com.dorvonix.gd.utils.GMInitUtil

class NativeAdController : XCommonParams() {
    private val tag = "XMNative"
    private var adSlot: GMAdSlotNative? = null
    private var unifiedAd: GMUnifiedNativeAd? = null

    private val configCallback = GMSettingConfigCallback { requestAd() }

    override fun sxOnDestory() {
        if (unifiedAd != null) {
            unifiedAd!!.destroy()
        }
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
    }

    override fun sxOnLoadA() {
        try {
            if (GMMediationAdSdk.configLoadSuccess()) {
                requestAd()
            } else {
                GMInitUtil.initGroSdk(this@NativeAdController.activity!!.applicationContext)
                xPostListener?.sxError("", sourceId, sourceTypeId, "初始化失败")
            }
        } catch (e: Exception) {
            xPostListener?.sxError("", sourceId, sourceTypeId, e.message)
        }
    }

    /**
     * 加载信息流广告
     */
    private fun loadNativeAd() {
        var width: Int
        unifiedAd = GMUnifiedNativeAd(activity, sourceId);

        val layoutParams = FrameLayout.LayoutParams(DisplayUtils.dpToPx(40f), DisplayUtils.dpToPx(13f), Gravity.BOTTOM or Gravity.RIGHT)

        width = DisplayUtils.getScreenWidthDp(activity!!).toInt()

        Log.e(tag, "from = "+form+"--width=" + width)

        adSlot = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(AdSlotOptions.createBaiduBuilder().build())
            .setGMAdSlotGDTOption(AdSlotOptions.createGdtBuilder().build())
            .setMuted(true)
            .setVolume(0.0F)
            .setImageAdSize(width, 0)
            .setAdCount(1)
            .build()

        unifiedAd?.loadAd(adSlot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: MutableList<out GMNativeAd>) {
                if (ads.isEmpty()) {
                    Log.e(tag, "on FeedLoaded: ad is null!")
                    xPostListener?.sxError("", sourceId, sourceTypeId, "ad is null")
                    return
                }
                if (ads[0].isExpressAd) {
                    Log.e(tag, "express ad1")
                    renderExpressAd(ads[0])
                } else {
                    Log.e(tag, "native ad1")
                    renderNativeAd(ads[0])
                }
            }

            override fun onAdLoadedFail(adError: AdError) {

                xPostListener?.sxError("", sourceId, sourceTypeId, "请求失败" + adError.message)
                AdManager.instance.isInitialized = false
                Log.e(
                    tag,
                    "load feed error : " + adError.code + ", " + adError.message
                )
                unifiedAd?.let {
                    Log.d(
                        tag, "feed LoadInfos: " + it.adLoadInfoList
                    )
                }
            }
        })


    }

    private fun bindNativeAd(ad: GMNativeAd, view: View, binder: GMViewBinder, clickViewList: MutableList<View>) {
        Log.e(tag, "native ad bindParentView")
        ad.registerView(activity!!,  view as ViewGroup, clickViewList, clickViewList, binder)
        viewGroup?.removeAllViews()
        viewGroup?.addView(view)
        xPostListener?.uploadPrice(decode("").toInt(), ad.showEcpm?.preEcpm ?: "")

    }

    private fun requestAd() {
        xPostListener?.sxRequest("", sourceId, sourceTypeId)
        xPostListener?.uploadRecords()
        val manager = AdManager.instance
        if (manager.isInitialized) {
            Log.e(tag, "有缓存")
            var nativeAd = manager.nativeAd
            if (nativeAd != null) {
                if (!nativeAd.isReady) {
                    loadNativeAd()
                } else {
                    if (nativeAd!!.isExpressAd) {
                        Log.e(tag, "预缓存 express ad")
                        renderExpressAd(nativeAd)
                    } else {
                        Log.e(tag, "预缓存 native ad")
                        renderNativeAd(nativeAd)
                    }
                }
            } else {
                Log.e(tag, "广告object为null -> 重新加载")
                loadNativeAd()
            }

        } else {
            Log.e(tag, "无缓存 -> 重新加载")
            loadNativeAd()
        }
    }


    fun preloadAd() {
        val mNativeAd = GMUnifiedNativeAd(activity, sourceId)
        val layoutParams = FrameLayout.LayoutParams(DisplayUtils.dpToPx(40f), DisplayUtils.dpToPx(13f), Gravity.BOTTOM or Gravity.RIGHT)
        val width: Int = DisplayUtils.getScreenWidthDp(activity!!).toInt()
        Log.e(tag, "from = "+form+"--width=" + width)

        val adSlot = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(AdSlotOptions.createBaiduBuilder().build())
            .setGMAdSlotGDTOption(AdSlotOptions.createGdtBuilder().build())
            .setImageAdSize(width, 0)
            .setAdCount(1)
            .build()

        mNativeAd.loadAd(adSlot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: MutableList<out GMNativeAd>) {
                if (ads.isEmpty()) {
                    AdManager.instance.isInitialized = false
                    Log.e(tag, "on FeedLoaded: ad is null!")
                    return
                }
                val manager = AdManager.instance
                manager.setCacheExpireTime(System.currentTimeMillis())
                manager.isInitialized = true
                manager.nativeAd = ads[0]
            }

            override fun onAdLoadedFail(adError: AdError) {
                AdManager.instance.isInitialized = false
                Log.e(tag, "预缓存 load error : " + adError.code + ", " + adError.message)
            }
        })
    }

    /**
     * 自定义模板渲染
     */
    private fun renderNativeAd(ad: GMNativeAd) {
        val imageMode = ad.adImageMode
        when (imageMode) {
            GMAdConstant.IMAGE_MODE_LARGE_IMG -> {
                Log.e(tag, "native ad GMAdConstant.IMAGE_MODE_LARGE_IMG")
                var layoutId = 0
                if (style==0) {
                    layoutId = R.layout.xy_m_native1
                } else if (style == 1) {
                    layoutId = R.layout.xy_m_native3
                }

                val adView: View = LayoutInflater.from(activity).inflate(layoutId, null, false)

                val adDescription = adView.findViewById<TextView>(R.id.custom_g_message)
                val adButton = adView.findViewById<TextView>(R.id.custom_g_btn)
                val flDislike = adView.findViewById<FrameLayout>(R.id.custom_g_fl)
                val imgDislike = adView.findViewById<ImageView>(R.id.custom_g_dislike)
                val adImage = adView.findViewById<ImageView>(R.id.custom_g_image)
                val adTitle = adView.findViewById<TextView>(R.id.custom_g_title)
                val adLogo = adView.findViewById<ImageView>(R.id.custom_g_logo)
                val builder = GMViewBinder.Builder(layoutId)
                builder.titleId(R.id.custom_g_title)
                builder.descriptionTextId(R.id.custom_g_message)
                builder.mainImageId(R.id.custom_g_image)
                builder.iconImageId(R.id.custom_g_logo)
                builder.callToActionId(R.id.custom_g_btn)
                val binder = builder.build()

                //填充大图
                if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && ad.imageUrl != null) {
                    Glide.with(activity!!).load(ad.imageUrl).into(adImage);
                }

                //填充title
                adTitle.setText(ad.title)

                //填充icon
                if(style==0){
                    if (!TextUtils.isEmpty(ad.iconUrl)) {
                        adLogo.visibility = View.VISIBLE

                        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && ad.iconUrl != null) {
                            Glide.with(activity!!).load(ad.iconUrl).into(adLogo);
                        }
                    } else {
                        adLogo.visibility = View.GONE
                    }
                } else {
                    adLogo.visibility = View.GONE
                }

                //填充desc
                if (!TextUtils.isEmpty(ad.description)) {
                    adDescription.visibility = View.VISIBLE
                    adDescription.text = ad.description
                } else {
                    adDescription.visibility = View.GONE
                }

                if (ad.hasDislike()) {
                    flDislike.visibility = View.VISIBLE
                    imgDislike.visibility = View.VISIBLE
                    bindDislike(ad, imgDislike)
                } else {
                    flDislike.visibility = View.GONE
                }
                val interactionType = ad.interactionType
                val actionText = ad.actionText

                //bind action button
                when (interactionType) {
                    // 拨打电话
                    5 -> {
                        adButton?.visibility = View.VISIBLE
                        adButton?.text = "立即拨打"
                    }
                    GMAdConstant.INTERACTION_TYPE_BROWSER, GMAdConstant.INTERACTION_TYPE_LANDING_PAGE -> {
                        adButton?.visibility = View.VISIBLE
                        adButton?.text = if (TextUtils.isEmpty(actionText)) "查看详情" else actionText
                    }
                    GMAdConstant.INTERACTION_TYPE_DOWNLOAD -> {
                        adButton?.visibility = View.VISIBLE
                        adButton?.text = if (TextUtils.isEmpty(actionText)) "立即下载" else actionText
                    }
                    else -> adButton?.visibility = View.GONE
                }
                ad.setNativeAdListener(object : GMNativeAdListener {
                    override fun onAdClick() {
                        xPostListener?.sxClick(
                            "",
                            sourceId,
                            sourceTypeId,
                            ad.getShowEcpm()?.adNetworkPlatformName,
                            ad.getShowEcpm()?.adNetworkRitId,
                            ad.getShowEcpm()?.preEcpm
                        )
                    }

                    override fun onAdShow() {

                        xPostListener?.sxSuccess(
                            "",
                            sourceId,
                            sourceTypeId,
                            ad.getShowEcpm()?.adNetworkPlatformName,
                            ad.getShowEcpm()?.adNetworkRitId,
                            ad.getShowEcpm()?.preEcpm
                        )
                        AdManager.instance.nativeAd = null
                        preloadAd()
                    }


                });
                val clickViewList = ArrayList<View>()
                clickViewList.add(adView)
                clickViewList.add(adTitle)
                clickViewList.add(adImage)
                clickViewList.add(adDescription)
                clickViewList.add(adButton)
                bindNativeAd(ad, adView, binder, clickViewList)
            }
            GMAdConstant.IMAGE_MODE_VIDEO -> {
                Log.e(tag, "native ad GMAdConstant.IMAGE_MODE_VIDEO")
                var layoutId = 0
                if (style==0) {
                    layoutId = R.layout.xy_m_native
                } else if (style == 1) {
                    layoutId = R.layout.xy_m_native2
                }

                val adView= LayoutInflater.from(activity).inflate(layoutId, null, false)

                val adDescription = adView.findViewById<View>(R.id.custom_g_message) as TextView
                val adButton = adView.findViewById<TextView>(R.id.custom_g_btn)
                val adTitle = adView.findViewById<TextView>(R.id.custom_g_title)
                val flDislike = adView.findViewById<FrameLayout>(R.id.custom_g_fl)
                val imgDislike = adView.findViewById<ImageView>(R.id.custom_g_dislike)
                val adLogo = adView.findViewById<ImageView>(R.id.custom_g_logo)
                val builder = GMViewBinder.Builder(layoutId)
                builder.titleId(R.id.custom_g_title)
                builder.descriptionTextId(R.id.custom_g_message)
                builder.mediaViewIdId(R.id.custom_g_mediaView)
                builder.iconImageId(R.id.custom_g_logo)
                builder.callToActionId(R.id.custom_g_btn)
                val binder = builder.build()

                //填充title
                adTitle.setText(ad.title)

                //填充icon
                if(style==0){
                    if (!TextUtils.isEmpty(ad.iconUrl)) {
                        adLogo.visibility = View.VISIBLE

                        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed && ad.iconUrl != null) {
                            Glide.with(activity!!).load(ad?.iconUrl).into(adLogo);
                        }
                    } else {
                        adLogo.visibility = View.GONE
                    }
                } else {
                    adLogo.visibility = View.GONE
                }

                //填充desc
                if (!TextUtils.isEmpty(ad.description)) {
                    adDescription.visibility = View.VISIBLE
                    adDescription.text = ad.description
                } else {
                    adDescription.visibility = View.GONE
                }
                if (ad.hasDislike()) {
                    flDislike.visibility = View.VISIBLE
                    imgDislike.visibility = View.VISIBLE
                    bindDislike(ad, imgDislike)
                } else {
                    flDislike.visibility = View.GONE
                }
                val interactionType = ad.interactionType
                val actionText = ad.actionText

                //bind action button
                when (interactionType) {
                    // 拨打电话
                    5 -> {
                        adButton?.visibility = View.VISIBLE
                        adButton?.text = "立即拨打"
                    }
                    GMAdConstant.INTERACTION_TYPE_BROWSER, GMAdConstant.INTERACTION_TYPE_LANDING_PAGE -> {
                        adButton?.visibility = View.VISIBLE
                        adButton?.text = if (TextUtils.isEmpty(actionText)) "查看详情" else actionText
                    }
                    GMAdConstant.INTERACTION_TYPE_DOWNLOAD -> {
                        adButton?.visibility = View.VISIBLE
                        adButton?.text = if (TextUtils.isEmpty(actionText)) "立即下载" else actionText
                    }
                    else -> adButton?.visibility = View.GONE
                }
                ad.setNativeAdListener(object : GMNativeAdListener {
                    override fun onAdClick() {
                        Log.d(tag, "onAdClicked")
                        xPostListener?.sxClick(
                            "",
                            sourceId,
                            sourceTypeId,
                            ad.getShowEcpm()?.adNetworkPlatformName,
                            ad.getShowEcpm()?.adNetworkRitId,
                            ad.getShowEcpm()?.preEcpm
                        )
                    }

                    override fun onAdShow() {
                        xPostListener?.sxSuccess(
                            "",
                            sourceId,
                            sourceTypeId,
                            ad.getShowEcpm()?.adNetworkPlatformName,
                            ad.getShowEcpm()?.adNetworkRitId,
                            ad.getShowEcpm()?.preEcpm
                        )
                        AdManager.instance.nativeAd = null
                    }


                });
                val clickViewList = ArrayList<View>()
                clickViewList.add(adView)
                clickViewList.add(adTitle)
                clickViewList.add(adDescription)
                clickViewList.add(adButton)
                bindNativeAd(ad, adView, binder, clickViewList)
            }
            else -> xPostListener?.sxError("", sourceId, sourceTypeId, "不支持的图片模式: " + imageMode)


        }
    }


    private fun bindDislike(ad: GMNativeAd, imgDislike: ImageView) {

        val dislikeDialog = ad.getDislikeDialog(activity)
        imgDislike.setOnClickListener {
            if (dislikeDialog != null) {
                dislikeDialog.showDislikeDialog()
            }
            if (dislikeDialog != null) {
                dislikeDialog.setDislikeCallback(object : GMDislikeCallback {
                    override fun onSelected(i: Int, s: String?) {
                        viewGroup?.removeAllViews()
                    }

                    override fun onCancel() {}
                    override fun onRefuse() {}
                    override fun onShow() {}
                })
            }
        }
    }

    /**
     * 模板渲染
     */
    private fun renderExpressAd(ad: GMNativeAd) {
        Log.e(tag, "express ad 000")
        if (ad.hasDislike()) {
            ad.setDislikeCallback(activity, object : GMDislikeCallback {
                override fun onSelected(i: Int, s: String?) {

                    viewGroup?.removeAllViews()
                }

                override fun onCancel() {}
                override fun onRefuse() {}
                override fun onShow() {}
            })
        }
        ad.setNativeAdListener(object : GMNativeExpressAdListener {

            override fun onAdClick() {
                val showEcpm = ad.getShowEcpm() ?: return
                Log.e(tag, "express ad onAdClick")
                xPostListener?.sxClick(
                    "",
                    sourceId,
                    sourceTypeId,
                    showEcpm.adNetworkPlatformName.toString(),
                    showEcpm.adNetworkRitId.toString(),
                    showEcpm.preEcpm
                )

            }

            override fun onAdShow() {
                Log.e(tag, "express ad show")

                val showEcpm = ad.getShowEcpm() ?: return

                xPostListener?.sxSuccess(
                    "",
                    sourceId,
                    sourceTypeId,
                    showEcpm.adNetworkPlatformName.toString(),
                    showEcpm.adNetworkRitId.toString(),
                    showEcpm.preEcpm
                )
                xPostListener?.uploadPrice(decode("").toInt(), ad.showEcpm?.preEcpm?:"")
                AdManager.instance.nativeAd = null
                preloadAd()
            }

            override fun onRenderFail(view: View, msg: String, i: Int) {
                Log.e(
                    tag,
                    "express ad fail " + msg + " cod:" + i
                )

                AdManager.instance.nativeAd = null
                xPostListener?.sxError("", sourceId, sourceTypeId, msg)
                AdManager.instance.putInterstitialAd(sourceId!!, null)
            }

            override fun onRenderSuccess(f: Float, f2: Float) {
                Log.e(tag, "express ad onRenderSuccess")
                // 返回view的宽高 单位 dp
                if (viewGroup != null) {
                    xPostListener?.sxRenderSuccess("", sourceId)

                    val newAd = ad.expressView
                    DisplayUtils.removeFromParent(newAd!!)
                    viewGroup?.removeAllViews()
                    viewGroup?.addView(newAd);
                }
                AdManager.instance.nativeAd = null

                preloadAd()
            }
        })
        ad.render()

    }
}
