/*
 * Renders one episode tile in the episode picker. Glide loads the cover, and the label shows the
 * episode number through the current-play-index template. convert works out one of three looks
 * from the item's unlock and play flags and passes it as a status code to setViewStatus.
 * setViewStatus then restyles the root, the lock overlay and the label together.
 */
package com.norretia.video.laikan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.drama.util.AdUtils
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.video.VideoDetailIndexBean

class SelectVideoItemAdapter(dataList: MutableList<VideoDetailIndexBean>) :
    BaseQuickAdapter<VideoDetailIndexBean, BaseViewHolder>(
        R.layout.item_select_video,
        dataList
    ) {
    /**
     * Called for each bound row. The label text comes from AdUtils.formatText, given the template
     * string and the episode number as a string; for example, current 5 passes "5".
     */
    public override fun convert(holder: BaseViewHolder, item: VideoDetailIndexBean) {
        val iv_item_select_video = holder.getView<ImageView>(R.id.iv_item_select_video)
        Glide.with(context).load(item.getCoverImage()).into(iv_item_select_video)
        val tv_item_select_video_episode_name =
            holder.getView<TextView>(R.id.tv_item_select_video_episode_name)
        val string = context.resources!!.getString(R.string.video_current_playindex)
        tv_item_select_video_episode_name.text =
            AdUtils.formatText(string, item.getCurrent().toString())

        // Lock state wins over play state: a locked item gets status 3 even when isPlay is true.
        // An unlocked item that is playing gets 1, and any other unlocked item gets 2.
        if(item.isUnlock()){
            if(item.isPlay()) {
                setViewStatus(holder, 1)
            }else{
                setViewStatus(holder, 2)
            }
        }else{
            setViewStatus(holder, 3)
        }
    }

    /**
     * Each status sets both the root and the label backgrounds, so a recycled row does not keep
     * the colours of the item it showed before. A status outside 1 to 3 changes nothing.
     */
    fun setViewStatus(holder: BaseViewHolder, status: Int) {
        val ll_item_root = holder.getView<View>(R.id.ll_item_root)
        val ll_item_select_lock = holder.getView<LinearLayout>(R.id.ll_item_select_lock)
        val iv_item_select_lock = holder.getView<ImageView>(R.id.iv_item_select_lock)
        val tv_item_select_lock = holder.getView<TextView>(R.id.tv_item_select_lock)
        val tv_item_select_video_episode_name =
            holder.getView<TextView>(R.id.tv_item_select_video_episode_name)
        // 1 = playing, 2 = unlocked, 3 = locked
        when (status) {
            // Playing shows the overlay with the now-playing icon and text. The root uses the
            // in-progress colour and the label uses the bottom colour.
            1 -> {
                ll_item_root.setBackgroundColor(context.resources.getColor(R.color.select_episode_ing_color))
                ll_item_select_lock.visibility = View.VISIBLE
                iv_item_select_lock.setImageResource(R.mipmap.ic_select_unlock_ing)
                tv_item_select_lock.text = "正在播放"
                tv_item_select_video_episode_name.setBackgroundColor(context.resources.getColor(R.color.select_episode_bottom_color))
            }

            // Unlocked swaps those two colours and hides the overlay. The icon and text are left
            // as they were because they are not visible.
            2 -> {
                ll_item_root.setBackgroundColor(context.resources.getColor(R.color.select_episode_bottom_color))
                ll_item_select_lock.visibility = View.GONE
                tv_item_select_video_episode_name.setBackgroundColor(context.resources.getColor(R.color.select_episode_ing_color))
            }

            // Locked shows the overlay with the lock icon and the waiting-to-unlock text, on the
            // lock colour, with the label in the bottom colour.
            3 -> {
                ll_item_root.setBackgroundColor(context.resources.getColor(R.color.select_episode_lock_color))
                ll_item_select_lock.visibility = View.VISIBLE
                iv_item_select_lock.setImageResource(R.mipmap.ic_select_unlock_lock)
                tv_item_select_lock.text = "待解锁"
                tv_item_select_video_episode_name.setBackgroundColor(context.resources.getColor(R.color.select_episode_bottom_color))
            }
        }
    }
}
