/*
 * Shows a pull-to-refresh, paged list of dramas from DPSdk, with a header row, optional ad rows,
 * the latest watch-history entries and the user's coin balance. Loading starts from initData when
 * the SDK is already initialised, or from a successful DPInitEvent on the Bus, and init runs its
 * body at most once. getData requests the page held in page: refresh resets page to 1 and
 * load-more increments it. Each non-empty result appends rows to both videDataList and the
 * adapter. The fragment also cancels and restarts a splash timer around touches, pause and resume,
 * and refetches the balance on EventBus events and when it is shown again.
 */
package com.norretia.video.laikan.ui.videoFragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.dorvonix.base.XCM
import com.norretia.video.laikan.R
import com.norretia.video.laikan.adapter.HomeVideoListAdapter
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.bean.RefreshUserEvent
import com.norretia.video.laikan.bean.hgBean.CloseHistoryActivityEvent
import com.norretia.video.laikan.bean.video.HomeVideoBean
import com.norretia.video.laikan.ui.MainActivity
import com.norretia.video.laikan.ui.base.BaseVMFragment
import com.norretia.video.laikan.ui.makemoney.WithdrawActivity
import com.norretia.video.laikan.util.bus.Bus
import com.norretia.video.laikan.util.bus.BusEvent
import com.norretia.video.laikan.util.bus.event.DPInitEvent
import com.norretia.video.laikan.vm.MainViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.drama.util.AdUtils.cancelSplashTimer
import app.common.core.core.ad.closeHistory
import app.common.core.core.ad.formatText
import app.drama.util.AdUtils.startSplashTimer
import app.db.converter.VideoBean
import app.di.viewmodel.AnalyticsReporter
import com.blankj.utilcode.util.ActivityUtils
import app.util.device.AdTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.report.report.core.data.core.core.createViewModel

class VideoFragment : BaseVMFragment<MainViewModel>() {
    /**
     * Set only after the header row is added and the first request is sent, so a second init call
     * from the Bus or from initData adds no second header.
     */
    private var isInited = false
    // the touch listener registered with MainActivity, left in onDestroy
    private var touchListener: MainActivity.MyTouchListener? = null
    private var videoListAdapter: HomeVideoListAdapter? = null
    /**
     * Acts only on a DPInitEvent whose isSuccess is true; failed initialisation and other event
     * types are ignored.
     */
    private val listener: (BusEvent) -> Unit = {
        if (it is DPInitEvent) {
            if (it.isSuccess) {
                init()
            }
        }
    }
    private val TAG = "VideoFragment"
    /**
     * One-based page index shared by getData, finishRefresh and the refresh listeners;
     * finishRefresh reads it to choose which indicator to stop.
     */
    private var page = 1
    private val pageSize = 9

    /**
     * Mirrors the adapter rows: the header first, then per loaded page one drama row and possibly
     * one ad row. For example, two pages with ads enabled give header, drama, ad, drama, ad, which
     * is 5 items.
     */
    val videDataList: MutableList<HomeVideoBean> = ArrayList()
    var videhistoryDataList: MutableList<VideoBean> = ArrayList()

    companion object {
        const val KEY_DRAMA = "key_drama"
        const val KEY_DRAMA_UNLOCK_INDEX = "key_drama_unlock_index"
    }

    private fun getData() {
        // Without an initialised SDK nothing is requested and neither list changes.
        if (!DPSdk.isInitSuccess()) {
            return
        }
        DPSdk.factory().requestAllDrama(
            page, pageSize, object : IDPWidgetFactory.DramaCallback {
                override fun onError(i: Int, s: String?) {
                    // The callback can arrive after the view is gone, and finishRefresh calls
                    // requireView, which would throw, so the result is dropped.
                    if (view == null) return
                    finishRefresh()
                    Log.d(TAG, "request failed, code = $i, msg = $s")
                }

                // Logs every drama before the view check, so results are logged even when the view
                // is already gone.
                override fun onSuccess(list: List<DPDrama>?) {
                    Log.d(TAG, "request success, drama size = ${list?.size}")
                    list?.forEach {
                        Log.d(TAG, "drama:$it")
                    }
                    if (view == null) return
                    finishRefresh()
                    // A successful first page replaces the backing list, so a pull-to-refresh
                    // drops earlier pages. The adapter's rows are replaced too, starting again from
                    // the header item.
                    if (page == 1) {
                        videDataList.clear()
                        val header = HomeVideoBean(itemType = 0)
                        videDataList.add(header)
                        videoListAdapter?.setList(mutableListOf(header))
                    }
                    // A null or empty page is passed as false to the refresh layout call. The
                    // first-page clear above has already run, so an empty refresh leaves only the
                    // header.
                    if (list == null || list.isEmpty()) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                            .setEnableLoadMore(false)
                        return
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                        .setEnableLoadMore(true)
                    // A non-empty page is appended after the existing rows; on page 1 those rows
                    // are just the header.
                    setAdapterData(list)
                }

            }
        )
    }

    private fun init() {
        if (isInited) {
            return
        }

        // The same header instance goes into videDataList and the adapter, keeping the two lists
        // in step.
        val list = mutableListOf<HomeVideoBean>()
        val bean = HomeVideoBean(itemType = 0)
        videDataList.add(bean)
        list.add(bean)
        videoListAdapter?.addData(list)
        getData()
        isInited = true

    }

    private fun initRefresh() {
        // A refresh starts again from page 1, and the page-1 branch in onSuccess then replaces the
        // rows.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            page = 1
            getData()
        }
        // Load-more advances page before the request, so the request and finishRefresh both see
        // the new page number.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener {
            page++
            getData()
        }
    }

    /**
     * 第一页结束下拉刷新，其余页结束上拉加载
     */
    fun finishRefresh() {
        // Any page above 1 came from load-more, so that indicator is the one stopped.
        if (page == 1) {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
        }
    }

    override fun initData() {
        // The balance is fetched whether or not the SDK is ready; the list waits for the SDK.
        getMViewModel().fetchUserAccount()
        if (DPSdk.isInitSuccess()) {
            init()
        }
    }


    /**
     * Packs the whole page into a single row of item type 1, not one row per drama. If the bean's
     * data is null, the row is still added but holds no dramas.
     */
    private fun setAdapterData(list: List<DPDrama>) {
        val addList = mutableListOf<HomeVideoBean>()
        val bean = HomeVideoBean(itemType = 1)
        bean.data?.addAll(list)
        videDataList.add(bean)
        addList.add(bean)

        // An ad row of type 2 is added only when both XCM checks return true. It follows each
        // drama row, so ads appear once per page.
        if (XCM.getIsShow() && XCM.isTagApp()){
            /**
             * 广告开关打开时追加广告条目
             */

            val bean = HomeVideoBean(itemType = 2)
            bean.isShowAdvert = true
            videDataList.add(bean)
            addList.add(bean)
        }
        Log.d(TAG, "videDataList:${videDataList.size}")

        videoListAdapter?.addData(addList)
    }

    override fun setLayoutResId(): Int = R.layout.frame_sv_home_list

    /**
     * The adapter and layout manager are set here, and the adapter is created empty. Its rows come
     * later from init and getData.
     */
    override fun initView() {
        // Registered here on every initView, and unregistered at destroy.
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.recy_video_list).layoutManager =
            LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }

        videoListAdapter =
            HomeVideoListAdapter(requireActivity(), mutableListOf())
        requireView().findViewById<RecyclerView>(R.id.recy_video_list).adapter = videoListAdapter
        initRefresh()
        requireView().findViewById<ImageView>(R.id.iv_withdraw).setOnClickListener {
            AnalyticsReporter.trackViewClick("home_page", "cash_click", "")
            ActivityUtils.startActivity(Intent(context, WithdrawActivity::class.java))
        }
        // Registration needs requireActivity to be a MainActivity; the cast throws otherwise.
        registerTouch()
    }

    override fun initVM(): MainViewModel =
        createViewModel(this, MainViewModel::class, null, null)

    override fun startObserve() {
        val userAccount = getMViewModel().userAccount
        // Observed with the activity as lifecycle owner. Each update writes the coin count and a
        // formatted cash amount into the header views.
        userAccount.observe(requireActivity(), { bean ->
            requireView().findViewById<TextView>(R.id.tv_money_count).text = bean.coin.toString()

            requireView().findViewById<TextView>(R.id.tv_withdraw_money_text).text =
                activity!!.resources!!.getString(R.string.withdraw_money_count)
                    .formatText(bean.coinRMB)
        })
    }

    /**
     * Undoes the three registrations made in onViewCreated, initView and registerTouch.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.getInstance().removeListener(listener)
        EventBus.getDefault().unregister(this)
        touchListener?.let { (activity as MainActivity?)?.unRegisterMyTouchListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listener added once per view creation; onDestroy removes it.
        Bus.getInstance().addListener(listener)
    }

    /**
     * Runs on the main thread because it uses the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseHistoryActivityEvent) {
        requireActivity().closeHistory()
    }

    /**
     * Another part of the app can ask for a balance refresh through this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUserEvent) {
        getMViewModel().fetchUserAccount()
    }

    /**
     * The balance is refetched each time the fragment becomes visible again; hiding it does
     * nothing here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!hidden) {
                /**
                 * 刷新钱币
                 */
                getMViewModel().fetchUserAccount()
            }
        }
    }

    /**
     * The splash timer is stopped while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        cancelSplashTimer()
    }

    /**
     * History is re-queried on every resume. The timer restarts only when the fragment is visible,
     * which pairs with the cancel in onPause.
     */
    override fun onResume() {
        super.onResume()
        queryHistory()
        if (!isHidden){
            requireActivity().let { startSplashTimer(it) }
        }
    }
    @SuppressLint("CheckResult")
    fun queryHistory() {
        // The database read runs on the io scheduler and the result is delivered on the main
        // thread. If there is no database or DAO, or the read fails, the current history list is
        // kept.
        Observable.just(true).map {
            // Asks the DAO for its latest 2 history entries. A null database or DAO makes r null,
            // and the subscriber then skips the update.
            val r =
                (CkMyApplication.appContext() as CkMyApplication).getDatabase()?.videoHistoryDao?.getLatest(
                    2
                )
            r?.forEach {
                AdTracker.log("查询首页倒序两条：$it")
            }
            r
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    // The fetched list becomes the new backing list and is handed to the adapter.
                    videhistoryDataList.clear()
                    videhistoryDataList = it
                    videoListAdapter?.setVideoHistoryList(videhistoryDataList)
                }
            }, {})
    }

    /**
     * Adds a listener to MainActivity and keeps it in touchListener so onDestroy can remove it.
     */
    fun registerTouch() {
        (requireActivity() as MainActivity).registerMyTouchListener(object :
            MainActivity.MyTouchListener {

            // A finger lifting restarts the timer and a finger pressing cancels it; other actions
            // and null events leave it unchanged. The method returns true for every event.
            override fun onTouchEvent(event: MotionEvent?): Boolean {
                /**
                 * 按下屏幕暂停计时器，抬起后重新计时
                 */

                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    startSplashTimer(requireActivity())
                } else if (event != null && event?.action == MotionEvent.ACTION_DOWN) {
                    cancelSplashTimer()
                }
                return true
            }
        }.also { touchListener = it })
    }

}
