/*
 * Compares two dot-separated version strings numerically, segment by segment, to decide whether
 * the second is newer than the first.
 */
package com.norretia.video.laikan.util

class AppSizeUtils private constructor() {
    companion object {
        /**
         * 版本号比较
         */
        fun isUpdata(version: String?, versionNew: String?): Boolean {
            if (version != null && versionNew != null) {
                val versions = version.split("\\.".toRegex()).toTypedArray()
                val versionNews = versionNew.split("\\.".toRegex()).toTypedArray()
                for (i in versionNews.indices) {
                    // A missing old segment counts as 0, so "1.2" against "1.2.1" is true, while
                    // extra old segments are ignored; non-numeric segments throw.
                    val o = versions.getOrNull(i)?.toInt() ?: 0
                    val on = versionNews[i].toInt()
                    if (on > o) {
                        return true
                    } else if (on < o) {
                        return false
                    }
                }
            }
            // Null input or equal versions give false.
            return false
        }
    }
}
