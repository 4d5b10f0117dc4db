/*
 * Binds one group of history records under a time heading. Each row shows item.time above a nested
 * three-column grid of VideoHistoryItemAdapter cells. Tapping a cell opens that video's detail
 * page through DramaPlayHelper, using the activity passed in at construction.
 */
package com.norretia.video.laikan.adapter

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.converter.VideoBean
import app.drama.util.DramaPlayHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.video.VideoHistoryItemBean

class HomeVideoHistoryTimeAdapter(val activity: Activity, dataList: MutableList<VideoHistoryItemBean>) :
    BaseQuickAdapter<VideoHistoryItemBean, BaseViewHolder>(R.layout.item_home_video_time_list, dataList) {

    override fun convert(holder: BaseViewHolder, item: VideoHistoryItemBean) {
        holder.getView<TextView>(R.id.tv_time).text = item.time
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_data)
        // A new layout manager and child adapter are made on every bind, so a recycled row always
        // shows its current item's records.
        recyclerView.layoutManager = GridLayoutManager(context, 3)

        // videoRecordHistoryBeanList must not be null here, or the !! throws during binding.
        val videoHistoryItemAdapter = VideoHistoryItemAdapter(item.videoRecordHistoryBeanList!!)
        recyclerView.adapter = videoHistoryItemAdapter
        videoHistoryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val videoBean = adapter.data[position] as VideoBean
            DramaPlayHelper.openDetail(activity, videoBean.videoId)
        }
    }
}
