/*
 * Binds one title tab per gather item, showing its index name and styling it by the item's select
 * flag. The selected tab is white and fake-bold at 15sp, with its underline shown. Other tabs use
 * the unselected colour at normal weight and 12sp, with the underline gone.
 */
package com.norretia.video.laikan.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.video.VideoGatherBean

class VideoDetailTitleAdapter(dataList: MutableList<VideoGatherBean>) :
    BaseQuickAdapter<VideoGatherBean, BaseViewHolder>(R.layout.item_video_detail_title, dataList) {
    public override fun convert(holder: BaseViewHolder, item: VideoGatherBean) {
        val tv_item_video_detail_title = holder.getView<TextView>(R.id.tv_item_video_detail_title)
        tv_item_video_detail_title.text = item.getIndexName()
        val ll_item_video_detail_title_under =
            holder.getView<LinearLayout>(R.id.ll_item_video_detail_title_under)
        // Both branches set colour, weight, size and underline visibility, so a recycled tab
        // always drops the look of its previous item. setTextSize with a plain float is in sp.
        if (item.isSelect()) {
            tv_item_video_detail_title.setTextColor(context.getColor(R.color.all_white))
            tv_item_video_detail_title.getPaint().setFakeBoldText(true)
            tv_item_video_detail_title.setTextSize(15f)
            ll_item_video_detail_title_under.visibility = View.VISIBLE
        } else {
            tv_item_video_detail_title.setTextColor(context.getColor(R.color.no_select_video_detail_title))
            tv_item_video_detail_title.getPaint().setFakeBoldText(false)
            tv_item_video_detail_title.setTextSize(12f)
            ll_item_video_detail_title_under.visibility = View.GONE
        }
    }
}
