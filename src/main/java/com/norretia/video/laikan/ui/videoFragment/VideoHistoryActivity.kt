/*
 * Shows the watch history grouped by day, with an optional banner ad above it. queryHistory reads
 * recent entries from the app database off the main thread and hands them to getHistoryData.
 * getHistoryData groups them into VideoHistoryItemBean rows and appends them to the adapter
 * created in initView. requestAdvert runs once from initView and again on each pull-to-refresh. A
 * refresh reloads only the ad, not the history, and every outcome of it stops the refresh
 * indicator. Destroying the screen posts CloseHistoryActivityEvent on the default EventBus.
 */
package com.norretia.video.laikan.ui.videoFragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvonix.base.XCM
import com.dorvonix.gd.flow.XN
import com.dorvonix.gd.listener.XCallBack
import com.norretia.video.laikan.R
import com.norretia.video.laikan.adapter.HomeVideoHistoryTimeAdapter
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.bean.hgBean.CloseHistoryActivityEvent
import com.norretia.video.laikan.bean.video.VideoHistoryItemBean
import com.norretia.video.laikan.ui.base.BaseActivity
import com.norretia.video.laikan.util.DateUtil
import com.norretia.video.laikan.util.StatusBarUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import app.db.converter.VideoBean

/**
 * 观看历史
 */
class VideoHistoryActivity : BaseActivity() {
    /**
     * Created in initView. Because getHistoryData uses a null-safe call on it, any results that
     * arrive before then are dropped.
     */
    private var videoListAdapter: HomeVideoHistoryTimeAdapter? = null

    override fun setLayoutId() = R.layout.activity_history

    override fun initView(savedInstanceState: Bundle?) {

        val rl_pro_top=findViewById<RelativeLayout>(R.id.rl_pro_top)
        StatusBarUtil.setPaddingSmart(this,rl_pro_top )
        StatusBarUtil.darkMode(this)

        val historyLayoutManager = LinearLayoutManager(this)
        historyLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recy_history).layoutManager=historyLayoutManager
        videoListAdapter = HomeVideoHistoryTimeAdapter(this, arrayListOf())
        findViewById<RecyclerView>(R.id.recy_history).adapter = videoListAdapter
        requestAdvert()
        // A refresh only calls requestAdvert; queryHistory is not called again, so the list keeps
        // what it already shows.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            requestAdvert()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        queryHistory()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy on every destruction of this screen, whether or not it came
        // from the back icon.
        EventBus.getDefault().post(CloseHistoryActivityEvent())
    }

    @SuppressLint("CheckResult")
    fun queryHistory() {
        // The database read runs on the io scheduler and results are delivered on the main thread.
        // getDatabase() may return null; the cast then fails, and like any failed read the screen
        // is left with an empty list.
        Observable.just(true).map {
            // The incoming true is ignored. The value 50 is passed to getRecent, and the result is
            // cast to a list of VideoBean.
            return@map (CkMyApplication.getContext() as CkMyApplication).getDatabase()?.videoHistoryDao?.getRecent(50) as List<VideoBean>
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.forEach {
                    Log.d("yk","queryAllHistory最近30天：$it")
                }
                // A null result skips getHistoryData entirely, so the adapter keeps its current
                // data.
                it?.let {
                    getHistoryData(it)
                }
            }, { getHistoryData(emptyList()) })
    }

    /**
     * Groups entries by their lastPlayTime formatted as month and day. Groups keep the order in
     * which they first appear, and entries keep input order within each group. For example, beans
     * played on days A, B, A give two groups: A holding the first and third bean, then B holding
     * the second. The result is appended with addData, so calling this twice adds the groups again
     * rather than replacing them.
     */
    fun getHistoryData(vhs: List<VideoBean>) {
        var list  = ArrayList<VideoHistoryItemBean>()
        vhs.forEach { videoBean: VideoBean ->
            val item = VideoHistoryItemBean()
            var isAdded = false
            item.time = DateUtil.timeStamp2Date(videoBean.lastPlayTime, "MM月dd日")
            Log.e("yk","历史记录" + item.time )
          // Linear scan over the groups built so far. On a match the bean joins that group and the
          // freshly made item is discarded.
          for (i in list) {
                if (i.time==item.time) {
                    isAdded = true
                    i.videoRecordHistoryBeanList.add(videoBean)
                    break
                }
            }
            // Only a new group gets its list created here, so every group in list holds at least
            // one bean.
            if (!isAdded) {
                item.videoRecordHistoryBeanList = ArrayList()
                item.videoRecordHistoryBeanList.add(videoBean)
                list.add(item);
            }

        }

        videoListAdapter?.addData(list)
        Log.e("yk","历史记录***********-----" + list )
    }

    /**
     * 请求广告
     */
    fun requestAdvert() {
        // Without both XCM checks no ad is requested; the container is hidden and the refresh is
        // finished directly.
        if (XCM.getIsShow() && XCM.isTagApp()) {
            val container: FrameLayout = findViewById(R.id.fl_ad_container)
            val adPositionBean = XCM.getPositionDetailBean(XCM.decode("yAjfg0Gh9PLCTxW7CLS9Fg=="))

            // Each callback finishes the refresh so the pull indicator does not keep spinning.
            // onSuccess shows the container, onClose hides it, and onError leaves its visibility
            // unchanged.
            val xcallBack = object : XCallBack {
                override fun onClose() {
                    Log.e("yk","onClose")
                    findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.GONE
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                }
                override fun onError() {
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                }
                override fun onSuccess(slotId: String?) {
                    super.onSuccess(slotId)
                    Log.e("yk","onSuccess")
                    findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.VISIBLE
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                }
            }
            // A new XN is built on every call with the container, the position details, true and
            // the callback, and request is then called on it.
            val bannerAd = XN(this, container, adPositionBean, true, xcallBack)
            bannerAd.request()
        } else {
            //不展示广告
            findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
        }
    }

}
