/*
 * Shows thumbnails of local picture files and, in edit mode, a choose marker on each one. convert
 * reads two pieces of state: the isEdit flag and a map from adapter position to a chosen flag.
 * Callers switch edit mode with isEdit and mark, unmark or clear choices through the setters. None
 * of these methods notifies the list, so the caller must rebind it for changes to show.
 */
package com.norretia.video.laikan.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.WmMinePicBean
import java.io.File

class WmMinePicAdapter(
    context: Context,
    dataList: MutableList<WmMinePicBean>
) : BaseQuickAdapter<WmMinePicBean, BaseViewHolder>(R.layout.item_wm_mine_pic) {
    var isEdit: Boolean = false
    /**
     * Keys are adapter positions, not items. A missing key renders as not chosen, the same as
     * false. LinkedHashMap keeps entries in insertion order for any caller that iterates over
     * them.
     */
    val chooseDeletePicture: MutableMap<Int, Boolean> = LinkedHashMap<Int, Boolean>()
    public override fun convert(holder: BaseViewHolder, item: WmMinePicBean) {
        // Only a picUrl that names an existing file is bound. Otherwise neither the thumbnail nor
        // the marker view is touched.
        if (File(item.picUrl).exists()) {
            // Centre-cropped, with the error image also used as the placeholder while loading.
            val option = RequestOptions().centerCrop()
                .placeholder(R.mipmap.glide_error_img).error(R.mipmap.glide_error_img)

            Glide.with(context).load(item.picUrl).apply(option)
                .into(holder.getView<ImageView>(R.id.ic_item_wm_mine_pic))
            if (this.isEdit) {
                val item_wm_mine_pic_select = holder.getView<ImageView>(R.id.item_wm_mine_pic_select)
                item_wm_mine_pic_select.setVisibility(View.VISIBLE)
                // For example, position 3 mapped to true shows ic_choose_true, while position 3
                // mapped to false, or not in the map, shows ic_choose_false.
                if (chooseDeletePicture.containsKey(holder.getAdapterPosition())) {
                    if (chooseDeletePicture.get(holder.getAdapterPosition())!!) {
                        Glide.with(context)
                            .load(context.getResources().getDrawable(R.mipmap.ic_choose_true))
                            .into(item_wm_mine_pic_select)
                    } else {
                        Glide.with(context)
                            .load(context.getResources().getDrawable(R.mipmap.ic_choose_false))
                            .into(item_wm_mine_pic_select)
                    }
                } else {
                    Glide.with(context)
                        .load(context.getResources().getDrawable(R.mipmap.ic_choose_false))
                        .into(item_wm_mine_pic_select)
                }
            } else {
                holder.getView<ImageView>(R.id.item_wm_mine_pic_select).setVisibility(View.GONE)
            }
        }
    }

    fun isEdit(edit: Boolean) {
        this.isEdit = edit
    }

    fun getIsEdit(): Boolean {
        return isEdit
    }

    fun setChooseDeletePicture(post: Int, choose: Boolean) {
        this.chooseDeletePicture.put(post, choose)
    }

    /**
     * Clearing drops every entry, so each row reads as unchosen on its next bind.
     */
    fun setAllPictureNoChoose() {
        this.chooseDeletePicture.clear()
    }

    /**
     * Removing a key looks the same on screen as storing false for it.
     */
    fun deleteChooseDeletePicture(post: Int) {
        this.chooseDeletePicture.remove(post)
    }
}
