/*
 * Opens the drama detail screen using DP SDK drama objects, and keeps each drama's viewing state
 * as a VideoBean row in the local history database. openDetail requests one drama by id and starts
 * VideoDetailActivity with it. A shared isRequesting flag blocks repeat requests until a callback
 * or setRequesting clears it. dramaToVideoBean builds a bean and inserts it. recordWatched,
 * unlockEpisodes and saveProgress change a bean in memory and then pass it to update. Each
 * database write runs on the RxJava io scheduler, so every method returns before its write
 * finishes.
 */
package app.drama.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import app.db.converter.VideoBean
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.ui.videoFragment.VideoDetailActivity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 短剧播放工具类，用于管理 DP SDK 的短剧播放。
 */
object DramaPlayHelper {

    /**
     * Sets how many episodes are unlocked per step. A new bean starts with episodes 1 to 3
     * unlocked, and each unlockEpisodes call adds this many, starting at the given index.
     */
    const val UNLOCK_COUNT = 3
    /**
     * This flag is shared by all callers. While it is true, openDetail returns at once, so a
     * second tap is ignored until a callback or setRequesting resets it.
     */
    private var isRequesting = false

    /**
     * 请求短剧详情并打开详情页
     */
    fun openDetail(activity: Activity, dramaId: Long) {
        if (isRequesting) return
        val idList = ArrayList<Long>()
        try {
            idList.add(dramaId)
            isRequesting = true
        } catch (e: Exception) {
        }
        // Only one id is requested. Both onSuccess and onError clear the flag.
        DPSdk.factory().requestDrama(idList, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(list: MutableList<out DPDrama>?) {
                // The flag is cleared first, so an empty or null result does not block later calls.
                isRequesting = false
                val dramaList = list?.takeIf { it.isNotEmpty() } ?: return
                val dpDrama = dramaList.firstOrNull() ?: return
                Log.d("openDetail", "request success, $dpDrama")
                // The detail screen opens at episode 1, whatever current value the SDK returned.
                dpDrama.current = 1
                val intent = Intent(activity, VideoDetailActivity::class.java)
                intent.putExtra("key_drama", dpDrama)
                activity.startActivity(intent)
            }

            override fun onError(code: Int, msg: String?) {
                Log.d("openDetail", "request failed, code = $code, msg = $msg")
                isRequesting = false
            }
        })
    }

    /**
     * 短剧转视频实体
     */
    @SuppressLint("CheckResult")
    fun dramaToVideoBean(dpDrama: DPDrama?): VideoBean {
        val videoBean = VideoBean()
        val unlockedIndex = ArrayList<String>()
        val watchedIndex = ArrayList<String>()
        // For a null drama, only the timestamp and the starting index lists are set; the other
        // fields keep their VideoBean defaults.
        dpDrama?.let {
            videoBean.videoId = it.id
            videoBean.title = it.title
            videoBean.coverImage = it.coverImage
            videoBean.status = it.status
            videoBean.total = it.total
            videoBean.current = it.current
            videoBean.type = it.type
            videoBean.desc = it.desc
            videoBean.scriptName = it.scriptName
            videoBean.scriptAuthor = it.scriptAuthor
        }
        videoBean.lastPlayTime = System.currentTimeMillis()
        // Indices are stored as strings. With UNLOCK_COUNT at 3, the list becomes "1", "2", "3".
        for (i in 1..UNLOCK_COUNT) {
            unlockedIndex.add(i.toString())
        }
        videoBean.unlockedIndex = unlockedIndex
        videoBean.watchedIndex = watchedIndex
        // The insert runs on an io thread while the bean is returned at once, so the row may not
        // be written yet when the caller next reads the database.
        Observable.just(true).subscribeOn(Schedulers.io()).subscribe {
            val videoHistoryDao = (CkMyApplication.Companion.getContext() as CkMyApplication).getDatabase()?.videoHistoryDao
            videoHistoryDao?.insert(videoBean)
        }
        return videoBean
    }

    /**
     * 记录观看信息
     */
    @SuppressLint("CheckResult")
    fun recordWatched(videoBean: VideoBean?, index: Int) {
        // The index is added to the in-memory list first, and then the whole bean is written.
        videoBean?.watchedIndex?.add(index.toString())
        Observable.just(true).subscribeOn(Schedulers.io()).subscribe {
            (CkMyApplication.Companion.getContext() as CkMyApplication).getDatabase()?.videoHistoryDao?.let {
                it.update(videoBean)
            }
        }
    }

    /**
     * 解锁剧集
     */
    @SuppressLint("CheckResult")
    fun unlockEpisodes(videoBean: VideoBean?, index: Int) {
        videoBean?.lastPlayTime = System.currentTimeMillis()
        videoBean?.current = index
        // The range includes index but not index + UNLOCK_COUNT. For index 4 it adds "4", "5" and
        // "6", and current also becomes 4.
        for (i in index until (index + UNLOCK_COUNT)) {
            videoBean?.unlockedIndex?.add(i.toString())
        }
        Observable.just(true).subscribeOn(Schedulers.io()).subscribe {
            (CkMyApplication.Companion.getContext() as CkMyApplication).getDatabase()?.videoHistoryDao?.let {
                it.update(videoBean)
            }
        }
    }

    /**
     * 保存播放进度
     */
    @SuppressLint("CheckResult")
    fun saveProgress(videoBean: VideoBean?, index: Int) {
        // Only the timestamp and the current episode change here; both index lists keep their
        // values.
        videoBean?.lastPlayTime = System.currentTimeMillis()
        videoBean?.current = index
        Observable.just(true).subscribeOn(Schedulers.io()).subscribe {
            (CkMyApplication.Companion.getContext() as CkMyApplication).getDatabase()?.videoHistoryDao?.update(videoBean)
        }
    }

    fun getUnlockCount(): Int {
        return UNLOCK_COUNT
    }

    /**
     * 设置是否正在请求短剧详情
     */
    fun setRequesting(isRequesting: Boolean) {
        // Callers can clear the guard to allow a new openDetail request, or set it to block one.
        this.isRequesting = isRequesting
    }
}
