/*
 * Binds one DPDrama into a home grid cell by loading its cover with Glide, setting the title, and
 * showing the episode total. HomeVideoListAdapter creates one per content row and handles the
 * clicks itself.
 */
package com.norretia.video.laikan.adapter

import android.widget.ImageView
import android.widget.TextView
import app.drama.util.AdUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.DPDrama
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R

class HomeVideoItemAdapter(dataList: MutableList<DPDrama>) :
    BaseQuickAdapter<DPDrama, BaseViewHolder>(R.layout.item_home_video_list, dataList) {

    override fun convert(holder: BaseViewHolder, item: DPDrama) {

        val coverImageView = holder.getView<ImageView>(R.id.iv_cover)
        Glide.with(context).load(item.coverImage).into(coverImageView)
        holder.getView<TextView>(R.id.tv_video_name).text = item.title
        // item.total is passed as text, with the video_max_playindex string, to
        // AdUtils.formatText.
        holder.getView<TextView>(R.id.tv_video_index).text =
            AdUtils.formatText(context.resources!!.getString(R.string.video_max_playindex), item.total.toString())
    }
}
