/*
 * One row of a multi-item list: itemType picks the row kind; it carries dramas and an advert flag.
 */
package com.norretia.video.laikan.bean.video

import com.bytedance.sdk.dp.DPDrama

import java.util.ArrayList

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeVideoBean(override val itemType: Int) : MultiItemEntity {
    var data: MutableList<DPDrama> = ArrayList()

    var isShowAdvert: Boolean = false

    /**
     * Yields only the item type, for example "2" for itemType 2.
     */
    override fun toString(): String {
        return itemType.toString()
    }
}
