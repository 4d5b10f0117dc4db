/*
 * Hosts a news feed widget built by DramaSdkHelper inside the fl_container child fragment slot.
 * Through BaseFragment, initView runs the first time the fragment is resumed and not hidden. It
 * builds the widget params, creates the widget and commits the widget's fragment. Of the news
 * callbacks, only favor and like do work: each mirrors the item's new state into the WmNewsCache
 * singleton, saving it when set and removing it when cleared. The ad callbacks and the remaining
 * news callbacks are left empty.
 */
package com.norretia.video.laikan.ui.content

import app.image.config.DramaSdkHelper
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.base.BaseFragment

class WmNewsFragment : BaseFragment() {
    /**
     * Null until initNewsWidget runs, and replaced each time initView runs for a new view.
     */
    private var mIDPWidget: IDPWidget? = null

    private fun initNewsWidget() {
        // 相关回调非必须，可以不写，根据需求处理相关逻辑
        val builder = DPWidgetNewsParams.obtain()
            .listener(object : IDPNewsListener() {
                override fun onDPRequestStart(map: Map<String, Any>?) {}
                override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                    for (i in list.indices) {
                    }
                }

                override fun onDPRequestFail(i: Int, msg: String, map: Map<String, Any>?) {}
                override fun onDPNewsDetailEnter(map: Map<String, Any>) {}
                override fun onDPNewsDetailExit(map: Map<String, Any>) {}
                override fun onDPNewsItemClick(map: Map<String, Any>) {}
                override fun onDPVideoPlay(map: Map<String, Any>) {}
                override fun onDPVideoPause(map: Map<String, Any>) {}
                override fun onDPVideoContinue(map: Map<String, Any>) {}
                override fun onDPVideoOver(map: Map<String, Any>) {}
                override fun onDPNewsFavor(map: Map<String, Any>?, iDPNativeData: IDPNativeData?) {
                    // Both toggle handlers return early on a null item, so nothing is written to
                    // WmNewsCache.
                    if (iDPNativeData == null) return
                    if (iDPNativeData.isFavor) {
                        // 收藏：存储该新闻
                        WmNewsCache.getInstance().saveFavorNews(iDPNativeData)
                    } else {
                        // 取消收藏 移除相关缓存
                        WmNewsCache.getInstance().removeFavorNews(iDPNativeData)
                    }
                }

                override fun onDPNewsLike(map: Map<String, Any>?, iDPNativeData: IDPNativeData?) {
                    if (iDPNativeData == null) return
                    if (iDPNativeData.isLike) {
                        // 点赞：存储该新闻
                        WmNewsCache.getInstance().saveLikeNews(iDPNativeData)
                    } else {
                        // 取消点赞 移除相关缓存
                        WmNewsCache.getInstance().removeLikeNews(iDPNativeData)
                    }
                }

                override fun onDPReportResult(b: Boolean, map: Map<String, Any>) {}
                override fun onDPRefreshFinish() {}
            })
            .adListener(object : IDPAdListener() {
                override fun onDPAdRequest(map: Map<String, Any>) {}
                override fun onDPAdRequestSuccess(map: Map<String, Any>) {}
                override fun onDPAdRequestFail(i: Int, msg: String, map: Map<String, Any>) {}
                override fun onDPAdShow(map: Map<String, Any>) {}
                override fun onDPAdClicked(map: Map<String, Any>) {}
                override fun onDPAdPlayStart(map: Map<String, Any>) {}
                override fun onDPAdPlayPause(map: Map<String, Any>) {}
                override fun onDPAdPlayContinue(map: Map<String, Any>) {}
                override fun onDPAdPlayComplete(map: Map<String, Any>) {}
                override fun onDPAdFillFail(map: Map<String, Any>) {}
            })
        // The listeners attached above are bound to this widget at creation, so they must be set
        // before this call.
        mIDPWidget = DramaSdkHelper.getInstance().createNewsWidget(builder)
    }

    /**
     * Empty because all setup happens in initView.
     */
    override fun initData() {}

    /**
     * BaseFragment resets its loaded flag in onDestroyView, so a recreated view builds a new
     * widget and child fragment here.
     */
    override fun initView() {
        initNewsWidget()
        // replace swaps out any fragment already in fl_container. commitAllowingStateLoss lets the
        // commit go through even after state is saved. The `!!` relies on initNewsWidget having
        // assigned the widget just before.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container, mIDPWidget!!.getFragment()).commitAllowingStateLoss()
    }

    override fun setLayoutResId(): Int {
        // The layout must contain fl_container for the transaction in initView.
        return R.layout.dpsdk_fragment_news_layout
    }
}
