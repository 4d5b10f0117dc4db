/*
 * Row model for a multi-type list adapter, which reads itemType to choose a row kind.
 */
package com.norretia.video.laikan.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class WmFinishBean(override val itemType: Int) : MultiItemEntity {
    var itemId: Int? = null
    var aPositionEnum: String? = null

    /**
     * For id 3 and type 1 this gives 3==1.
     */
    override fun toString(): String {
        return "$itemId==$itemType"
    }
}
