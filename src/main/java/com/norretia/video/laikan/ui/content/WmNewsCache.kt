package com.norretia.video.laikan.ui.content

import com.bytedance.sdk.dp.IDPNativeData

/**
 * 资讯的收藏与点赞记录
 */
class WmNewsCache private constructor() {
    private val favorNews = ArrayList<IDPNativeData>()
    private val likeNews = ArrayList<IDPNativeData>()

    @Synchronized
    fun saveFavorNews(data: IDPNativeData) {
        if (!favorNews.contains(data)) favorNews.add(data)
    }

    @Synchronized
    fun removeFavorNews(data: IDPNativeData) {
        favorNews.remove(data)
    }

    @Synchronized
    fun saveLikeNews(data: IDPNativeData) {
        if (!likeNews.contains(data)) likeNews.add(data)
    }

    @Synchronized
    fun removeLikeNews(data: IDPNativeData) {
        likeNews.remove(data)
    }

    companion object {
        private val INSTANCE = WmNewsCache()

        @JvmStatic
        fun getInstance(): WmNewsCache = INSTANCE
    }
}
