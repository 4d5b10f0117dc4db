/*
 * Drives the home video list, where each HomeVideoBean's item type picks one of three rows: a
 * watch-history strip, a content row holding a grid of dramas, or an advert slot. History and
 * content rows build a fresh nested grid adapter on every bind. Taps in those grids open a detail
 * page through DramaPlayHelper with the held activity. The history strip reads the
 * videhistoryDataList field, which setVideoHistoryList replaces before redrawing all rows, and
 * advert rows share one rotating index into adList across binds.
 */
package com.norretia.video.laikan.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import app.db.converter.VideoBean
import app.drama.util.AdUtils
import app.drama.util.DramaPlayHelper
import app.util.device.AdTracker
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.video.HomeVideoBean
import com.norretia.video.laikan.ui.videoFragment.VideoHistoryActivity

class HomeVideoListAdapter(
    activity: Activity,
    list: MutableList<HomeVideoBean>?
) :
    BaseMultiItemQuickAdapter<HomeVideoBean, BaseViewHolder>(list) {

    /**
     * It is set from the constructor, and the click handlers and advert calls force it with !!.
     */
    var activity: Activity? = activity
    /**
     * Holds only the adapter from the most recent history-row bind, since each bind replaces it.
     */
    private var videoHistoryItemAdapter: HomeVideoHistoryItemAdapter? = null
    var videhistoryDataList: MutableList<VideoBean> = ArrayList()

    /**
     * Swaps in the new list and rebinds every row, so the history row builds a fresh child adapter
     * over it and recomputes its visibility.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setVideoHistoryList(videhistoryDataList: MutableList<VideoBean>) {
        this.videhistoryDataList = videhistoryDataList
        notifyDataSetChanged()
    }

    /**
     * Registers a layout for each of the three item types, and convert switches on the same
     * constants.
     */
    init {
        addItemType(ITEM_HISTORY_LEVEL, R.layout.item_home_video_first)
        addItemType(ITEM_NORMAL_LEVEL, R.layout.item_home_video_content_first)
        addItemType(ITEM_ADVERT_LEVEL, R.layout.item_home_video_advert)
    }

    companion object {
        const val ITEM_HISTORY_LEVEL = 0
        const val ITEM_NORMAL_LEVEL = 1
        const val ITEM_ADVERT_LEVEL = 2
    }

    val adList = listOf("BWhTuSPk/FwfCkVIq6abTA==", "L2XNS94zbJaGM2lPyyqX6Q==", "h7o71UM0ppGxyHjVyGgTVg==")
    /**
     * This is the index into adList for the next advert bind, cycling 0, 1, 2, 0. It advances on
     * every bind, so the same advert row bound again, for example after scrolling back, gets the
     * next id: four advert binds use indices 0, 1, 2, then 0.
     */
    var adPosition = 0
    override fun convert(holder: BaseViewHolder, item: HomeVideoBean) {
        when (holder.itemViewType) {
            ITEM_HISTORY_LEVEL -> {
                val rlTabVideoHistory = holder.getView<RelativeLayout>(R.id.rl_tab_video_history)
                // The history tab is hidden when there are no records, though the grid below is
                // still built over the empty list.
                if(videhistoryDataList.isEmpty()){
                    rlTabVideoHistory.visibility = View.GONE
                }else{
                    rlTabVideoHistory.visibility = View.VISIBLE
                }

                val recyclerView = holder.getView<RecyclerView>(R.id.rv_history_data)
                recyclerView.layoutManager = GridLayoutManager(activity, 2)

                videoHistoryItemAdapter =
                    HomeVideoHistoryItemAdapter(videhistoryDataList)
                recyclerView.adapter = videoHistoryItemAdapter
                videoHistoryItemAdapter?.setOnItemClickListener { adapter, view, position ->
                    val videoBean = adapter.data[position] as VideoBean
                    DramaPlayHelper.openDetail(activity!!, videoBean.videoId)
                }
                //查看列表跳转
                holder.getView<LinearLayout>(R.id.ll_video_history).setOnClickListener {
                    ActivityUtils.startActivity(Intent(context, VideoHistoryActivity::class.java))
                }
            }
            ITEM_NORMAL_LEVEL -> {
                AdTracker.log("HomeVideoListAdapter------ITEM_NORMAL_LEVEL")
                val tvHomeVideoTime = holder.getView<TextView>(R.id.tv_home_video_time)

                // Only content rows at layout positions 0 and 1 show the time label, and every
                // later content row hides it.
                if (holder.layoutPosition == 0 || holder.layoutPosition == 1) {
                    tvHomeVideoTime.visibility = View.VISIBLE
                } else {
                    tvHomeVideoTime.visibility = View.GONE
                }
                val recyclerView = holder.getView<RecyclerView>(R.id.rv_load_data)
                recyclerView.layoutManager = GridLayoutManager(activity, 3)

                // item.data must be non-null for content rows, or the !! throws.
                val homeVideoItemAdapter = HomeVideoItemAdapter(item.data!!)
                recyclerView.adapter = homeVideoItemAdapter
                homeVideoItemAdapter.setOnItemClickListener { adapter, view, position ->
                    val data = adapter.data[position] as DPDrama
                    DramaPlayHelper.openDetail(activity!!, data.id)
                }

            }
            ITEM_ADVERT_LEVEL -> {
                val flContainer = holder.getView<FrameLayout>(R.id.fl_container)
                AdTracker.log("HomeVideoListAdapter------ITEM_ADVERT_LEVEL")
                // isShowAdvert only sets the container's visibility, and the ad call below runs in
                // both cases.
                if (item.isShowAdvert) {
                    flContainer.visibility = View.VISIBLE
                } else {
                    flContainer.visibility = View.GONE
                }
                when (adPosition) {
                    0 -> {
                        AdUtils.showHomeAd(activity!!, flContainer, adList[adPosition])
                        adPosition = 1
                    }
                    1 -> {
                        AdUtils.showHomeAd(activity!!, flContainer, adList[adPosition])
                        adPosition = 2
                    }
                    2 -> {
                        AdUtils.showHomeAd(activity!!, flContainer, adList[adPosition])
                        adPosition = 0
                    }
                }


            }
        }


    }
}
