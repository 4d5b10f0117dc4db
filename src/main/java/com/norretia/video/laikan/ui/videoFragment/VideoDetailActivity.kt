/*
 * Plays one short drama inside a drama-detail widget from DPSdk, holds back episodes that are not
 * unlocked behind a rewarded ad, and reports watch and ad rewards through MainViewModel. initView
 * reads the drama from the intent and starts queryHistory, which loads the saved VideoBean on an
 * IO thread and then, on the main thread, calls init to create the widget and place its fragment.
 * The widget listener decides which episodes are blocked, saves progress and reports finished
 * episodes. When an ad is needed it opens AdAlertDialogActivity, whose answer returns as an
 * AdAlertMessageEvent. REWARD_TYPE, set before each reward request, decides how the doneTask
 * result is shown.
 */
package com.norretia.video.laikan.ui.videoFragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import app.util.device.SpUtils
import app.base.common.util.toast
import app.db.converter.VideoBean
import app.dialog.LottieDialog
import app.dialog.VideoSelectDialog
import app.drama.util.AdUtils
import app.drama.util.DramaPlayHelper
import app.drama.util.SpannableHelper
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.google.gson.Gson
import com.dorvonix.base.XCM
import com.dorvonix.gd.listener.XCallBack
import com.dorvonix.gd.video.XV
import com.norretia.video.laikan.R
import com.norretia.video.laikan.app.CkMyApplication
import com.norretia.video.laikan.bean.AdAlertMessageEvent
import com.norretia.video.laikan.bean.CloseDialogEvent
import com.norretia.video.laikan.bean.JumpPlayIndexEvent
import com.norretia.video.laikan.bean.RefreshUserEvent
import com.norretia.video.laikan.bean.hgBean.DoneTaskBean
import com.norretia.video.laikan.bean.hgBean.UpdateMoneyMessageEvent
import com.norretia.video.laikan.bean.video.VideoDetailIndexBean
import com.norretia.video.laikan.bean.video.VideoGatherBean
import com.norretia.video.laikan.ui.base.BaseVMActivity
import com.norretia.video.laikan.util.VideoGatherUtils
import com.norretia.video.laikan.view.VideoEntertainmentFloatView
import com.norretia.video.laikan.vm.MainViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 短剧播放页面
 */
@Keep
class VideoDetailActivity : BaseVMActivity<MainViewModel>() {
    private val TAG = "VideoDetailActivity"
    /**
     * Read from the "key_drama" extra with a safe cast, so a missing or wrong extra leaves it
     * null, and then init shows nothing and creates no widget.
     */
    private var drama: DPDrama? = null
    /**
     * Saved by showAdIfNeeded and told onDramaRewardArrived only from the reward dialog button, so
     * it is always the latest callback the widget gave.
     */
    var videoCallback: IDPDramaListener.Callback? = null
    private var dpWidget: IDPWidget? = null
    /**
     * Guards init so the widget is built and its fragment committed only once.
     */
    private var isInited = false
    private var mGetMoneyDialog : LottieDialog?= null


    /**
     * Unlock and watch history for this drama, null until queryHistory's result arrives; while
     * null, isNeedBlock blocks nothing and completeVideo reports nothing.
     */
    private var videohistoryBean : VideoBean ? = null
    private var mHasUnlockIndex : List<String> = arrayListOf()
    /**
     * Holds the last Int "index" that onDPVideoPlay received.
     */
    private var lastIndex = 1
    var videoTitleDataList : List<VideoGatherBean> = arrayListOf()
    var videoContentDataList : List<VideoDetailIndexBean> = arrayListOf()

    /**
     * Set only by the userAccount observer; playMoneyAnimation reads it, and a read before the
     * first account result throws IllegalStateException.
     */
    private var currentCoin by Delegates.notNull<Int>()
    /**
     * Episodes per page in the episode picker, so page 2 covers episodes 31 to 60.
     */
    val pageSize = 30
    /**
     * Cleared by a JumpPlayIndexEvent aimed at a locked episode, so the next onDPPageChange skips
     * saving progress; that handler then sets it back to true.
     */
    var isUnlock = true

    /**
     * Reward type of the last request to fetchHomeAlert; the doneTask observer shows the reward
     * dialog only when it is "1111".
     */
    var REWARD_TYPE = ""


    private val sp : SpUtils by lazy {
        SpUtils.getDefault()
    }


    /**
     * Price from the verified ad, kept so the dialog button can report it again through
     * completeAdvertTask.
     */
    var ecpmprice = ""
    override fun setLayoutId(): Int {
        return R.layout.activity_video_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy; both onEvent handlers need this registration.
        EventBus.getDefault().register(this)
        this.drama = intent.getSerializableExtra("key_drama") as? DPDrama
        // The lookup is asynchronous, so the widget appears only after its result arrives.
        queryHistory()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initVM(): MainViewModel {
        return getViewModel()
    }

    override fun initData() {
        // The account result sets currentCoin and the float view's gold amount through the
        // userAccount observer.
        mViewModel.fetchUserAccount()

        //选集 展开
        findViewById<LinearLayout>(R.id.video_detail_view).setOnClickListener {
            // Rebuilt on every click so the pages match the current episode; it dereferences drama
            // and dpWidget with !!, so it relies on init having run.
            initVideoDialogTitleViewData(drama!!)
            val title = "${drama?.title}·共${drama?.total}集"
            val dialog = VideoSelectDialog.show(this, title, videoTitleDataList as ArrayList<VideoGatherBean>,
                    videoContentDataList as ArrayList<VideoDetailIndexBean>
            )
            dialog.setOnSelectListener(object : VideoSelectDialog.OnSelectListener {
                override fun select(position: Int) {
                    dpWidget?.let {
                        // Rebuilds the episode list for the chosen page and marks the episode the
                        // widget is playing.
                        videoContentDataList = setVideoDialogContentData(drama!!, it.getCurrentDramaIndex(), videoTitleDataList[position])
                        dialog.updateContentList(videoContentDataList as MutableList<VideoDetailIndexBean>)
                    }
                }
            })
        }
    }

    override fun startObserve() {
        mViewModel.run {
            userAccount.observe(this@VideoDetailActivity) { userBean->
                currentCoin = userBean.coin
                findViewById<VideoEntertainmentFloatView>(R.id.custom_entertainment_view).setEnvelopGoldAmount(currentCoin)
            }

            doneTask.observe(this@VideoDetailActivity) { doneTaskBean->
                Log.e("wey", "doneTaskBean: ${Gson().toJson(doneTaskBean)}")
                // Only completeAdvert sets "1111", so an ad unlock shows the reward dialog; any
                // other type posts UpdateMoneyMessageEvent.
                if (REWARD_TYPE == "1111"){
                    showGetMoneyDialog(doneTaskBean.awardCoin.toString(),doneTaskBean)
                }else{
                    EventBus.getDefault().post(UpdateMoneyMessageEvent())
                }
            }
        }
    }

    private fun init() {
        if (isInited) return

        drama?.let {
            findViewById<LinearLayout>(R.id.video_detail_view).visibility= View.VISIBLE
            findViewById<TextView>(R.id.tv_video_name).text = it.title
            // drama.current may already hold the saved episode that queryHistory restored.
            findViewById<TextView>(R.id.tv_video_index).text = AdUtils.formatText(resources.getString(R.string.video_detail_playindex),it.current.toString())
            findViewById<TextView>(R.id.tv_video_total).text = "${it.title}·共${it.total}集"
        }

        initWidget()

        // replace leaves the container holding only the widget's fragment.
        dpWidget?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, it.fragment)
                .commit()
        }


        isInited = true
    }

    /**
     *展示金币动画
     */
    private fun isShowXv(doneTaskBean : DoneTaskBean) {
        playMoneyAnimation(doneTaskBean)

        // 每累计五次展示一次奖励引导
        var showInterCount = sp.getInt("UNLOCK_VIDEO_COUNT",0)
        if (showInterCount==4){
            AdUtils.showRewardGuide(this)
            sp.putInt("UNLOCK_VIDEO_COUNT", 0)
        }else{
            sp.putInt("UNLOCK_VIDEO_COUNT", showInterCount+1)
        }

    }


    /**
     * 播放金币动画
     */
    private fun playMoneyAnimation(doneTaskBean : DoneTaskBean) {
        val intoFlatView =  findViewById<VideoEntertainmentFloatView>(R.id.custom_entertainment_view)
        // Animates from the coins held before to the new total in doneTaskBean.
        intoFlatView.setAnimRange(currentCoin,doneTaskBean.coin)
        intoFlatView.setAwardGold(doneTaskBean.awardCoin)
        // Fetches the account again after the animation, which updates currentCoin through the
        // observer.
        intoFlatView.setRepeatAnimation {
            // 刷新账户金币
            mViewModel.fetchUserAccount()
        }

    }



    private fun initWidget() {
        drama?.let { drama ->
            dpWidget = DPSdk.factory().createDramaDetail(
                DPWidgetDramaDetailParams.obtain()
                    .drama(drama)
                    .listener(object : IDPDramaListener() {
                        // Episodes up to the unlock count are free, and nothing is blocked without
                        // history or an unlockedIndex list. Any other episode is blocked unless
                        // its number, as a string, is in unlockedIndex. With an unlock count of 3
                        // and unlockedIndex holding "1" to "5", episode 4 plays and episode 6 is
                        // blocked.
                        override fun isNeedBlock(drama: DPDrama?, index: Int, extraMap: Map<String, Any>?): Boolean {
                            var unLockCount = DramaPlayHelper.getUnlockCount()
                            if (index <= unLockCount || videohistoryBean==null ||
                                    videohistoryBean?.unlockedIndex==null){
                                return false
                            }
                            if (videohistoryBean?.unlockedIndex!!.contains(index.toString())) {
                                return false
                            }
                            return true
                        }

                        override fun onDPClose() {
                            super.onDPClose()
                            Log.d(TAG, "onDPClose")
                        }

                        override fun onDPPageChange(position: Int, extraMap: Map<String, Any>?) {
                            super.onDPPageChange(position, extraMap)

                            // Progress and the episode label change only when isUnlock is true,
                            // and the flag is reset afterwards, so a jump to a locked episode
                            // skips exactly one page change.
                            var index = extraMap?.get("index") as Int
                            if (isUnlock){
                                //保存播放记录（在原有unlock基础上保存）
                                DramaPlayHelper.saveProgress(videohistoryBean,index )
                                //更新当前播放预览
                                updateCurrentPlayindex(index!!)
                            }
                            isUnlock = true
                            Log.d(TAG, "onDPPageChange:${(extraMap?: null).toString()}")
                        }

                        override fun onDPRequestFail(code: Int, msg: String?, extraMap: Map<String, Any>?) {
                            super.onDPRequestFail(code, msg, extraMap)
                            Log.d(TAG, "onDPRequestFail:${(extraMap?.toString())}")
                        }

                        override fun onDPRequestStart(extraMap: Map<String, Any>?) {
                            super.onDPRequestStart(extraMap)
                            Log.d(TAG, "onDPRequestStart:${(extraMap?.toString())}")
                        }

                        override fun onDPRequestSuccess(extraMapList: List<Map<String, Any>>?) {
                            super.onDPRequestSuccess(extraMapList)
                            extraMapList?.forEach {
                                Log.d(TAG, "onDPRequestSuccess:$it")
                            }
                        }

                        override fun onDPSeekTo(position: Int, duration: Long) {
                            super.onDPSeekTo(position, duration)
                            Log.d(TAG, "onDPSeekTo:")
                        }

                        override fun onDPVideoCompletion(extraMap: Map<String, Any>?) {
                            super.onDPVideoCompletion(extraMap)
                            Log.d(TAG, "onDPVideoCompletion:${(extraMap?.toString())}")

                            //记录播放完成（在原有watched基础上保存）==》给激励
                            completeVideo(dpWidget!!.getCurrentDramaIndex())



                        }

                        override fun onDPVideoContinue(extraMap: Map<String, Any>?) {
                            super.onDPVideoContinue(extraMap)
                            Log.d(TAG, "onDPVideoContinue:${(extraMap?.toString())}")
                        }

                        override fun onDPVideoOver(extraMap: Map<String, Any>?) {
                            super.onDPVideoOver(extraMap)
                            Log.d(TAG, "onDPVideoOver:${(extraMap?.toString())}")
                        }

                        override fun onDPVideoPause(extraMap: Map<String, Any>?) {
                            super.onDPVideoPause(extraMap)
                            Log.d(TAG, "onDPVideoPause:${(extraMap?.toString())}")
                        }

                        override fun onDPVideoPlay(extraMap: Map<String, Any>?) {
                            super.onDPVideoPlay(extraMap)
                            Log.d(TAG, "onDPVideoPlay:${(extraMap?.toString())}")
                            // A non-Int or missing index leaves lastIndex unchanged.
                            extraMap?.get("index")?.let { if (it is Int) lastIndex = it }
                        }

                        override fun showAdIfNeeded(
                            drama: DPDrama?,
                            callback: IDPDramaListener.Callback?,
                            extraMap: Map<String, Any>?
                        ) {
                            super.showAdIfNeeded(drama, callback, extraMap)
                            // The callback is kept so the reward dialog can tell the widget once
                            // the reward has arrived.
                            videoCallback = callback
                            // The ad's outcome comes back as an AdAlertMessageEvent handled by
                            // onEvent.
                            watchAdvert()
                        }
                    })
                    .adListener(object : IDPAdListener(){
                        // Every ad listener method here only logs its map.
                        override fun onDPAdClicked(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdClicked map = $map")
                        }

                        override fun onDPAdFillFail(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdFillFail map = $map")

                        }

                        override fun onDPAdPlayComplete(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdPlayComplete map = $map")

                        }

                        override fun onDPAdPlayContinue(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdPlayContinue map = $map")
                        }

                        override fun onDPAdPlayPause(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdPlayPause map = $map")
                        }

                        override fun onDPAdPlayStart(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdPlayStart: map = $map")

                        }

                        override fun onDPAdRequest(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdRequest map =  $map")

                        }

                        override fun onDPAdRequestFail(code: Int, msg: String?, map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdRequestFail map = $map")
                        }

                        override fun onDPAdRequestSuccess(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdRequestSuccess map = $map")
                        }

                        override fun onDPAdShow(map: Map<String, Any>) {
                            Log.d(TAG, "onDPAdShow map = $map")
                        }

                    })
            )
        }
    }


    /**
     *  展示选集 页面
     *  按 pageSize 分段，选中当前播放集所在的分段
     */
    private fun initVideoDialogTitleViewData(drama: DPDrama) {
        // Pages are built from drama.current and drama.total in groups of pageSize, and the page
        // containing drama.current is selected.
        videoTitleDataList = VideoGatherUtils.splitTotalIndex(
            drama.current,
            drama.total,
            pageSize
        )
        val spilList = videoTitleDataList
        for (bean in spilList){
            bean.isSelect = false
            if (drama.current >= bean.minIndex && drama.current <= bean.maxIndex){
                bean.isSelect = true
            }
        }
        val widget = dpWidget
        // The content list follows the widget's current episode, which can differ from
        // drama.current; if no page contains it, videoContentDataList keeps its earlier value.
        for ((index, bean) in videoTitleDataList.withIndex()) {
            if (dpWidget!!.getCurrentDramaIndex() in bean.minIndex..bean.maxIndex) {
                videoContentDataList = setVideoDialogContentData(drama, widget!!.getCurrentDramaIndex(),
                    videoTitleDataList[index]
                )
            }
        }


    }




    /**
     * 设置当前选集对应的每个片段drama data类型
     */
    private fun setVideoDialogContentData(drama: DPDrama, currentPlayIndex: Int, bean: VideoGatherBean): MutableList<VideoDetailIndexBean> {
        val list = mutableListOf<VideoDetailIndexBean>()
        //范围赋值
        for (i in ( (bean.index - 1) * pageSize + 1)..bean.maxIndex) {
            val childDrama = VideoDetailIndexBean()
            childDrama.title = drama.title
            childDrama.coverImage = drama.coverImage
            childDrama.current = i
            childDrama.isPlay = (i == currentPlayIndex)

            // Unlocked only when listed in unlockedIndex; episodes under the free unlock count are
            // not marked unless listed, and no history means all are shown locked.
            childDrama.isUnlock = videohistoryBean?.unlockedIndex?.contains(i.toString()) ?:false

            list.add(childDrama)
        }
        return list
    }


    /**
     * 金币动画阶段播放获取奖励弹窗
     */
    private fun showGetMoneyDialog(money: String, doneTaskBean : DoneTaskBean) {

        // Lists count episodes from the current one: current 5 with count 3 gives "5、6、7、" and
        // substring drops the trailing separator.
        var currentIndex = dpWidget!!.getCurrentDramaIndex()
        var count  = DramaPlayHelper.getUnlockCount()
        //这里的indexstring应该有几个显示几个
        var indexString =""
        for(index in currentIndex until (currentIndex+count)){
            indexString +="$index、"
        }

        var result= indexString.substring(0,indexString.length-1)

        var stringBuilder = SpannableHelper.buildSpannedText(
            this,
            "已解锁成功第",
            result,
            "集"
        )
        // The button posts RefreshUserEvent, reports the task reward with the stored price, tells
        // the widget the reward arrived, plays the coin animation, then dismisses.
        mGetMoneyDialog = LottieDialog.Builder(this,this).apply {
            setTitle(stringBuilder)
            setMessage("$money"+"金币")
            setPositiveButton("${resources.getString(R.string.get_money_string)}") {
                EventBus.getDefault().post(RefreshUserEvent())
                completeAdvertTask(ecpmprice)
                videoCallback?.onDramaRewardArrived()
                isShowXv(doneTaskBean )
                mGetMoneyDialog?.dismiss()
            }
        }.show()
        mGetMoneyDialog?.setCanceledOnTouchOutside(false)
        // Shows again only if the builder's show did not leave the dialog showing.
        if (!mGetMoneyDialog!!.isShowing()) {
            mGetMoneyDialog!!.show()
        }
    }

    /**
     *
     * 激励视频完成，上报奖励
     */
    fun completeAdvert(price : String){
        this.ecpmprice = price
        // Set before the request so the doneTask observer shows the reward dialog for this result.
        REWARD_TYPE = "1111"
        var map = HashMap<String, Any>()
        map["rewardType"] = "1111"
        map["checkApp"] = 1
        map["ecpm"] = price
        mViewModel.fetchHomeAlert(map)


    }

    /**
     *
     *  上报任务奖励
     */
    fun completeAdvertTask(price : String){
        // Changing the type keeps this result from opening a second reward dialog; the observer
        // posts UpdateMoneyMessageEvent instead.
        REWARD_TYPE = "1012"
        var map = HashMap<String, Any>()
        map["rewardType"] = "1012"
        map["checkApp"] = 1
        map["ecpm"] = price
        mViewModel.fetchHomeAlert(map)
    }


    /**
     * 完成看视频
     */
    fun completeVideo(currentIndex :Int) {

        //对于同一集只回调一次
        var weatchBoolean  = videohistoryBean!= null && videohistoryBean?.watchedIndex!=null && !videohistoryBean!!.watchedIndex.contains(currentIndex.toString())
        // True only when history and watchedIndex exist and this episode is not yet in
        // watchedIndex; recordWatched then adds it, so each episode reports once.
        if (weatchBoolean) {
            //获取奖励---派发任务
            REWARD_TYPE = "1011"
            var map = HashMap<String, Any>()
            map["rewardType"] = "1011"
            map["checkApp"] = 1
            mViewModel.fetchHomeAlert(  map)
            //保存记录
            DramaPlayHelper.recordWatched(videohistoryBean,currentIndex)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : JumpPlayIndexEvent) {
        // A jump to a locked episode skips the progress save on the next page change.
        if (!event.videoDetailIndexBean.isUnlock){
            isUnlock = false
        }

        if (dpWidget!=null && videohistoryBean!=null){
            var index = event.index
            //收费页需要自己去修改奖励时跳转播放页面时的position
            if (!videohistoryBean!!.unlockedIndex.contains(event.index.toString())){
                index = videohistoryBean?.unlockedIndex?.run {
                    this[this.size - 1].toInt()
                }!! +1
            }
            Log.d(TAG, "click---JumpPlayIndexEvent-----"+index.toString())
            dpWidget?.setCurrentDramaIndex(index)
            // The label shows the requested episode, even when another one was played.
            updateCurrentPlayindex(event.index)

        }
    }



    fun updateCurrentPlayindex(index : Int) {
        findViewById<TextView>(R.id.tv_video_index).text = AdUtils.formatText(resources.getString(R.string.video_detail_playindex),index.toString())
    }


    fun watchAdvert() {
        val intent = Intent(this@VideoDetailActivity, AdAlertDialogActivity::class.java)
        // The ad dialog gets the unlock count and the current episode, the latter as a string.
        intent.putExtra("unlockIndex",DramaPlayHelper.getUnlockCount() )
        intent.putExtra("playVideoName","")
        intent.putExtra("currentPlayIndex", "${dpWidget?.getCurrentDramaIndex()}")
        startActivity(intent)

    }



    @SuppressLint("CheckResult")
    fun queryHistory() {
        // The map yields the saved VideoBean for this drama's id, or false when the database, the
        // DAO or the record is missing; errors also become false.
        Observable.just(true)
            .map {
                (CkMyApplication.instance as CkMyApplication)
                    .getDatabase()?.videoHistoryDao?.findByVideoId(drama?.id.toString())?: false
            }.onErrorReturnItem(false) // a failed read plays as if no record were saved
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Without a record a new bean is built from the drama; with one, its saved episode
                // is copied into drama.current so the widget starts there.
                if (it == false){
                    videohistoryBean = DramaPlayHelper.dramaToVideoBean(drama)
                }else{
                    drama?.current = (it as VideoBean).current
                    videohistoryBean = it as VideoBean
                }
                // init runs only when DPSdk has initialized; otherwise no widget is built here.
                if (DPSdk.isInitSuccess()){
                    init()
                }
                Log.d("yk", "queryHistory："+ videohistoryBean.toString())
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AdAlertMessageEvent) {
        // false finishes the activity; true with both XCM checks passing requests XV, and true
        // with a failing check does nothing.
        if (event.watch){
            if (XCM.getIsShow() && XCM.isTagApp()){
                XV(
                    this@VideoDetailActivity,
                    XCM.getPositionDetailBean(XCM.decode("U1Nf9MTBe0yJ5K7DdZf/7g==")),
                    true, object : XCallBack {
                        override fun onClose() {
                            Log.d("yk", "onClose")
                        }
                        override fun onError() {
                            Log.d("yk", "onError")
                            EventBus.getDefault().post(CloseDialogEvent())
                            getString(R.string.ad_fail_string).toast()
                            // On error the ad dialog is closed, a failure toast is shown, and the
                            // activity finishes.
                            finish()
                        }

                        override fun onPlaying() {
                            super.onPlaying()
                            Log.d("yk", "onPlaying")
                        }

                        override fun onRewardVerify(price : String?) {
                            super.onRewardVerify(price)

                            // A non-null price unlocks episodes from the current one, saves
                            // progress there, updates the label, then calls completeAdvert, which
                            // leads to the reward dialog.
                            if (price!=null){
                                Log.d("yk", "price")
                                EventBus.getDefault().post(CloseDialogEvent())
                                dpWidget?.let {
                                    DramaPlayHelper.unlockEpisodes(videohistoryBean, it.getCurrentDramaIndex())
                                    DramaPlayHelper.saveProgress(videohistoryBean, it.getCurrentDramaIndex())
                                    updateCurrentPlayindex(it.getCurrentDramaIndex())
                                    completeAdvert(price)
                                }
                            }
                        }
                        override fun onSuccess(price : String?) {
                            super.onSuccess(price)
                            Log.d("yk", "onSuccess")
                        }

                    }).request()
            }

        }else{
            // The ad was declined, so playback ends.
            finish()
        }

    }

}
