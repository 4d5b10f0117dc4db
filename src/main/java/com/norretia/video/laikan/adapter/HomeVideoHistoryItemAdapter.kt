/*
 * Binds one watched video into a history grid cell by loading its cover into iv_cover with Glide,
 * setting the title, and filling tv_upset with the played episode. HomeVideoListAdapter creates it
 * over its shared history list and attaches the click handling.
 */
package com.norretia.video.laikan.adapter

import android.widget.ImageView
import android.widget.TextView
import app.db.converter.VideoBean
import app.drama.util.AdUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R

class HomeVideoHistoryItemAdapter(dataList: MutableList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_home_video_history_list, dataList) {

    override fun convert(holder: BaseViewHolder, item: VideoBean) {

        val coverImageView = holder.getView<ImageView>(R.id.iv_cover)
        Glide.with(context).load(item.coverImage).into(coverImageView)
        holder.getView<TextView>(R.id.tv_title).text = item.title
        // item.current is turned into text and passed, with the video_played_index string, to
        // AdUtils.formatText.
        holder.getView<TextView>(R.id.tv_upset).text =
            AdUtils.formatText(context.resources!!.getString(R.string.video_played_index), item.current.toString())
    }
}
