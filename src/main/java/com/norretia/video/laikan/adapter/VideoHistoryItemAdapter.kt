/*
 * Binds a watch-history row from a stored VideoBean. It shows the cover through Glide, the title,
 * and a played-episode line built from the played-index template and the item's current episode
 * number.
 */
package com.norretia.video.laikan.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.db.converter.VideoBean
import app.drama.util.AdUtils
import com.norretia.video.laikan.R

class VideoHistoryItemAdapter(dataList: MutableList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.item_video_history, dataList) {
    public override fun convert(holder: BaseViewHolder, item: VideoBean) {
        // The cover view is looked up by the id iv_item_select_video, so the item_video_history
        // layout must contain a view with that id for getView to find it.
        val iv_item_video_history = holder.getView<ImageView>(R.id.iv_item_select_video)
        Glide.with(context).load(item.coverImage).into(iv_item_video_history)
        val tv_item_video_history_title =
            holder.getView<TextView>(R.id.tv_item_video_history_title)
        tv_item_video_history_title.setText(item.title)
        val tv_item_video_history_num = holder.getView<TextView>(R.id.tv_item_video_history_num)

        // The template is filled by AdUtils.formatText with the episode number as a string; for
        // example, current 12 passes "12".
        val string: String = context.getResources()!!.getString(R.string.video_played_index)
        tv_item_video_history_num.setText(AdUtils.formatText(string, item.current.toString()))
    }
}
