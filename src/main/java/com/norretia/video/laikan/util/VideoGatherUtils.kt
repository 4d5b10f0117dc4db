package com.norretia.video.laikan.util

import com.norretia.video.laikan.bean.video.VideoGatherBean

object VideoGatherUtils {
    /**
     * 把 1..total 集按 pageSize 分段，如 total=65、pageSize=30 得到 1-30、31-60、61-65；
     * 包含 current 的分段为选中
     */
    @JvmStatic
    fun splitTotalIndex(current: Int, total: Int, pageSize: Int): ArrayList<VideoGatherBean> {
        val list = ArrayList<VideoGatherBean>()
        var index = 1
        var minIndex = 1
        while (minIndex <= total) {
            val maxIndex = minOf(minIndex + pageSize - 1, total)
            val bean = VideoGatherBean()
            bean.index = index
            bean.minIndex = minIndex
            bean.maxIndex = maxIndex
            bean.indexName = "$minIndex-$maxIndex"
            bean.isSelect = current in minIndex..maxIndex
            list.add(bean)
            index++
            minIndex = maxIndex + 1
        }
        return list
    }
}
