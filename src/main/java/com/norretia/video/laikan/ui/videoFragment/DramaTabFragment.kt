/*
 * Hosts a drama-home widget from DPSdk inside this fragment's container, tracks which drama and
 * episode is playing, and gates episodes behind an unlock list stored in MMKV. The widget is built
 * only once the SDK is ready: onViewCreated calls init() at once if DPSdk reports success,
 * otherwise the bus listener calls it on a successful DPInitEvent. Page-change callbacks set
 * group_id and playIndex, which key both the stored unlock string and the per-episode watch reward
 * flag. A locked episode opens AdAlertDialogActivity, whose answer returns as an
 * AdAlertMessageEvent. Coin and withdrawal figures flow from MainViewModel, MakeMoneyViewModel and
 * EventBus events into the header views, and touches cancel or restart the AdUtils splash timer.
 */
package com.norretia.video.laikan.ui.videoFragment

import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.annotation.Keep
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaHomeParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.google.gson.Gson
import com.dorvonix.base.XCM
import com.dorvonix.gd.listener.XCallBack
import com.dorvonix.gd.video.XV
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.AdAlertMessageEvent
import com.norretia.video.laikan.bean.CloseDialogEvent
import com.norretia.video.laikan.bean.RefreshUserEvent
import com.norretia.video.laikan.bean.WithdrawSuccessUserBean
import com.norretia.video.laikan.bean.hgBean.CoinMessageEvent
import com.norretia.video.laikan.bean.hgBean.UpdateMoneyMessageEvent
import com.norretia.video.laikan.ui.MainActivity
import com.norretia.video.laikan.ui.base.BaseVMFragment
import com.norretia.video.laikan.ui.makemoney.WithdrawActivity
import com.norretia.video.laikan.util.MmkvUtil
import com.norretia.video.laikan.util.bus.BusEvent
import com.norretia.video.laikan.util.bus.event.DPInitEvent
import com.norretia.video.laikan.vm.MainViewModel
import com.norretia.video.laikan.vm.MakeMoneyViewModel
import app.di.viewmodel.AnalyticsReporter
import app.drama.util.AdUtils
import app.drama.util.SpannableHelper
import app.util.device.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 短剧 Fragment
 */
@Keep
class DramaTabFragment : BaseVMFragment<MakeMoneyViewModel>() {
    /**
     * Resolved lazily through Koin on first access; it is a separate instance from mViewModel,
     * which initVM supplies.
     */
    private val mainViewModel by lazy { getViewModel(clazz = MainViewModel::class) }

    /**
     * Mirrors the last value passed to onHiddenChanged; onResume checks the framework's isHidden
     * instead.
     */
    var hidden: Boolean = false

    /**
     * Together with playIndex this forms the MMKV keys; it stays 0 until the first onDPPageChange.
     */
    private var group_id: Long = 0//当前正在播放短剧id
    private var playVideoName: String = "" //当前播放短剧名
    private var playIndex: Int = 0//当前正在播放第几集
    /**
     * Set true when the alert dialog answers with watch=false; the next onDPVideoPlay clears it
     * and calls goBack(), and onResume also clears it.
     */
    private var isLeave: Boolean = false//不在短剧中
    override fun setLayoutResId(): Int {
        return R.layout.fragment_drama_tab
    }

    /**
     * Stays null until initDrawWidget gets a non-null factory; every lifecycle forward uses ?. so
     * calls made earlier do nothing.
     */
    private var dpWidget: IDPWidget? = null

    private var isInited = false
    // the touch listener registered with MainActivity, left in onDestroy
    private var touchListener: MainActivity.MyTouchListener? = null
    /**
     * Kept in a field so onDestroy can remove the same instance that onViewCreated added.
     */
    private val listener: (BusEvent) -> Unit = {
        if (it is DPInitEvent && it.isSuccess) {
            init()
        }
    }

    private fun init() {
        // Both the direct call in onViewCreated and a later DPInitEvent can reach here; this guard
        // builds the widget only once.
        if (isInited) {
            return
        }
        initDrawWidget()
        // Set even when the factory returned null or the fragment was not added, so later init
        // events do not retry.
        isInited = true
    }

    private fun initDrawWidget() {
        // freeSet and lockSet come from the companion object, both 9999.
        dpWidget = DPSdk.factory()?.createDramaHome(
            DPWidgetDramaHomeParams.obtain()
                .showPageTitle(false)
                .showBackBtn(false)
                .freeSet(freeSet)
                .lockSet(lockSet)
                .listener(object : IDPDramaListener() {
                    override fun onDPRequestSuccess(data: MutableList<MutableMap<String, Any>>?) {
                        super.onDPRequestSuccess(data)
                        data?.let {
                            for (tag in it){
                                Log.d(TAG, "onDPRequestSuccess:" + tag)
                            }
                        }
                    }

                    override fun isNeedBlock(
                        drama: DPDrama?,
                        index: Int,
                        extra: MutableMap<String, Any>?
                    ): Boolean {
                        Log.d(TAG, "isNeedBlock:$extra")
                        // Returns true for every drama and index.
                        return true
                    }

                    override fun onDPRequestStart(extra: MutableMap<String, Any>?) {
                        super.onDPRequestStart(extra)
                        Log.d(TAG, "onDPRequestStart:$extra")
                    }

                    override fun onDPRequestFail(
                        code: Int,
                        msg: String?,
                        extra: MutableMap<String, Any>?
                    ) {
                        super.onDPRequestFail(code, msg, extra)
                        Log.d(TAG, "onDPRequestFail:${extra.toString()}")
                    }

                    override fun onDPSeekTo(index: Int, to: Long) {
                        super.onDPSeekTo(index, to)
                        Log.d(TAG, "onDPSeekTo:")
                    }

                    override fun onDPVideoOver(extra: MutableMap<String, Any>?) {
                        super.onDPVideoOver(extra)
                        Log.d(TAG, "onDPVideoOver:$extra")
                    }

                    override fun onDPPageChange(index: Int, extra: MutableMap<String, Any>?) {
                        super.onDPPageChange(index, extra)
                        Log.d(TAG, "onDPPageChange:$extra")
                        // Reads the "index", "title" and "drama_id" entries from extra with direct
                        // casts.
                        playIndex = extra?.get("index") as Int
                        playVideoName = extra?.get("title") as String
                        // group_id is updated before the unlock lookup below, so the lookup reads
                        // the new drama's key.
                        if (group_id != extra?.get("drama_id")) {
                            group_id = extra?.get("drama_id") as Long
                        }
                        // This first call seeds storage: if nothing is stored for this group_id,
                        // setDeblockPlayIndex writes a run of episodes starting at the current
                        // playIndex.
                        getCurrentDeblockPlayIndex();
                        Log.d(TAG, "当前播放:------" + playIndex)
                        Log.d(TAG, "已解锁聚集数:------" + getCurrentDeblockPlayIndex())
                        // The comparison is on strings. Example: stored "1,2,3" and playIndex 4
                        // gives "4", which is absent, so the dialog opens.
                        if (!getCurrentDeblockPlayIndex().contains(playIndex.toString())) {//当前集未解锁
                            // post queues the launch on the view's message queue, so it runs after
                            // this callback returns; the dialog receives the unlock count and a
                            // title built from the name and episode.
                            requireView().findViewById<RelativeLayout>(R.id.rl_top_title_withdraw).post {
                                val intent = Intent(activity, AdAlertDialogActivity::class.java)
                                intent.putExtra("unlockIndex", unlock)
                                intent.putExtra("playVideoName", "$playVideoName·第${playIndex}集")
                                startActivity(intent)
                            }
                        }
                    }

                    override fun showAdIfNeeded(
                        drama: DPDrama?,
                        clipCallback: Callback?,
                        extra: MutableMap<String, Any>?
                    ) {
                        super.showAdIfNeeded(drama, clipCallback, extra)
                        Log.d(TAG, "showAdIfNeeded:$extra")
                    }

                    override fun onDPClose() {
                        super.onDPClose()
                        Log.d(TAG, "onDPClose")
                    }

                    override fun onDPVideoPlay(extra: MutableMap<String, Any>?) {
                        super.onDPVideoPlay(extra)
                        Log.d(TAG, "onDPVideoPlay:$extra")
                        // Only reacts once after the user chose to leave; the flag is cleared
                        // before goBack so the next play event does not repeat it.
                        if (isLeave) {
                            isLeave = false
                            goBack()
                        }
                    }

                    override fun onDPVideoPause(extra: MutableMap<String, Any>?) {
                        super.onDPVideoPause(extra)
                        Log.d(TAG, "onDPVideoPause:$extra")
                    }

                    /**
                     * 视频完成回调
                     */
                    override fun onDPVideoCompletion(extra: MutableMap<String, Any>?) {
                        super.onDPVideoCompletion(extra)
                        Log.d(TAG, "onDPVideoCompletion:${extra.toString()}")
                        // Completion of an episode credits coins once per drama and episode; see
                        // completeVideo.
                        completeVideo();
                    }

                    override fun onDPVideoContinue(extra: MutableMap<String, Any>?) {
                        super.onDPVideoContinue(extra)
                        Log.d(TAG, "onDPVideoContinue:$extra")
                    }
                })
                .adListener(object : IDPAdListener() {
                    override fun onDPAdRequest(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdRequest map =  $map")
                    }

                    override fun onDPAdRequestSuccess(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdRequestSuccess map = $map")
                    }

                    override fun onDPAdRequestFail(
                        code: Int,
                        msg: String?,
                        map: MutableMap<String, out Any>
                    ) {
                        Log.d(TAG, "onDPAdRequestFail map = $map")
                    }

                    override fun onDPAdShow(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdShow map = $map")
                    }

                    override fun onDPAdClicked(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdClicked map = $map")
                    }

                    override fun onDPAdPlayContinue(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdPlayContinue map = $map")
                    }

                    override fun onDPAdPlayComplete(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdPlayComplete map = $map")
                    }

                    override fun onDPAdPlayPause(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdPlayPause map = $map")
                    }

                    override fun onDPAdPlayStart(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdPlayStart: map = $map")                    }

                    override fun onDPAdFillFail(map: MutableMap<String, out Any>) {
                        Log.d(TAG, "onDPAdFillFail map = $map")
                    }

                }))
        dpWidget?.let {
            // The widget may be created after the fragment was detached; it is then not attached
            // to the container.
            if (!isAdded) {
                return
            }
            // Copies this fragment's current visibility hint to the child fragment before it is
            // attached.
            dpWidget?.fragment?.userVisibleHint = userVisibleHint
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.container, it.fragment)
            // Runs the replace synchronously and does not throw if the state was already saved.
            transaction.commitNowAllowingStateLoss()
        }
    }
    //加金币
    fun completeAdvert(price: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["rewardType"] = "1012"
        params["checkApp"] = 1
        params["ecpm"] = price
        mainViewModel.fetchHomeAlert(params)
    }
    //加金币
    fun completeVideo(){
        // The key is a plain concatenation; for example, group_id 42 and playIndex 5 give
        // "watch_video425".
        if (MmkvUtil.getBoolean("watch_video" + group_id + playIndex)) {
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        params["rewardType"] = "1011"
        params["checkApp"] = 1
        mainViewModel.fetchHomeAlert(params)
        // The flag is written right after the request is dispatched, so a later completion of the
        // same episode returns at the check above.
        MmkvUtil.set("watch_video" + group_id + playIndex, true)

    }
    //获取已解锁数组
    fun getCurrentDeblockPlayIndex(): List<String> {
        val item = MmkvUtil.getString("video_play_deblocking_map$group_id")
        var listString: List<String> = ArrayList<String>()
        if (item == null || item.length == 0) {
            listString = ArrayList()
            // Example: with playIndex 1 and unlock 3 this stores "1,2,3".
            setDeblockPlayIndex()
            getCurrentDeblockPlayIndex()
        } else {
            // For example, "1,2,3" becomes ["1", "2", "3"].
            listString = item.split(",")
        }
        return listString
    }

    //模拟返回退出
    fun goBack() {
        // Instrumentation's synchronous key injection cannot run on the main thread, so it runs on
        // a new thread; the back key goes to whichever window has focus.
        object : Thread() {
            override fun run() {
                try {
                    val inst = Instrumentation()
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
                } catch (e: java.lang.Exception) {
                    // 若异常退出
                    val intent : Intent =Intent(activity,MainActivity::class.java);
                    startActivity(intent)
                    Log.e(TAG, "错误" + e)
                    e.printStackTrace()
                }
            }
        }.start()
    }

    override fun initData() {
        // Account data returns through mainViewModel.userAccount, which startObserve binds to the
        // coin and amount views.
        mainViewModel.fetchUserAccount()
        val params: MutableMap<String, Any> = HashMap()
        params["barrageType"] = 8
        params["count"] = 10
        // Asks for 10 entries with barrageType 8; results are read from mViewModel's LiveData.
        mViewModel.getBarrageLibrary(params)
    }

    override fun initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        requireView().findViewById<LinearLayout>(R.id.ll_withdraw_btn).setOnClickListener {
            //提现
            AnalyticsReporter.trackViewClick(
                "home_page",
                "cash_click",
                ""
            )
            ActivityUtils.startActivity(Intent(context, WithdrawActivity::class.java))
        }
        // Needs the host activity to be a MainActivity; the cast is forced with !!.
        registerTouch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before the isInitSuccess check means init runs either right now or when a
        // later success event arrives.
        com.norretia.video.laikan.util.bus.Bus.getInstance().addListener(listener)
        if (DPSdk.isInitSuccess()) {
            init()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater,container,savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        try{
            // Before the widget exists dpWidget is null and nothing is forwarded; any exception
            // from the child fragment is swallowed.
            dpWidget?.fragment?.userVisibleHint = isVisibleToUser

        }catch(e : Exception){

        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(TAG, "onHiddenChanged")
        // Stored before forwarding, so the field is updated even if the child call throws.
        this.hidden = hidden
        try{
            dpWidget?.fragment?.onHiddenChanged(hidden)
        }catch (e : Exception){

        }
    }

    override fun onDestroy() {
        // Undoes the three registrations: the bus listener from onViewCreated, the touch listener
        // from registerTouch and EventBus from initView.
        super.onDestroy()

        com.norretia.video.laikan.util.bus.Bus.getInstance().removeListener(listener)
        touchListener?.let { (activity as MainActivity?)?.unRegisterMyTouchListener(it) }

        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Returning to this fragment cancels any pending leave request before the next play event.
        isLeave = false
        try{
            dpWidget?.fragment?.onResume()
            // The splash timer starts only while this fragment is not hidden.
            if (!isHidden) {
                AdUtils.startSplashTimer(activity!!)

            }
        }catch(e : Exception){

        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        try {
            // Pauses the widget's fragment and cancels the splash timer, the reverse of onResume.
            dpWidget?.fragment?.onPause()
            AdUtils.cancelSplashTimer()
        }catch (e : Exception){

        }
    }

    //按下时停止计时，抬起时重新开始计时
    fun registerTouch() {
        val touchListener = object : MainActivity.MyTouchListener {
            override fun onTouchEvent(event: MotionEvent?): Boolean {
                // Finger up restarts the splash timer and finger down cancels it; every event
                // returns true.
                if (event?.action == MotionEvent.ACTION_UP) {
                    AdUtils.startSplashTimer(activity!!)
                } else if (event?.action == MotionEvent.ACTION_DOWN) {
                    AdUtils.cancelSplashTimer()
                }
                return true
            }
        }
        val mainActivity = activity as MainActivity?
        mainActivity!!.registerMyTouchListener(touchListener)
        // Stored so onDestroy can unregister the same listener instance.
        this.touchListener = touchListener
    }

    //保存已解锁集数
    fun setDeblockPlayIndex() {
        // Appends unlock consecutive episode numbers starting at playIndex to the stored string.
        // Example: stored "1,2,3", playIndex 4 and unlock 3 give "1,2,3,4,5,6"; existing entries
        // are not checked, so unlocking again at the same index appends repeats.
        var listString: String? = ""
        listString = MmkvUtil.getString("video_play_deblocking_map$group_id")
        for (i in 0 until unlock) {
            if (listString.isNullOrEmpty()) {
                listString = "" + (playIndex.plus(i).toString())
            } else {
                listString += ("," + (playIndex.plus(i).toString()))
            }
        }
        Log.d(TAG, "解锁集数:" + listString)
        // Nothing is written when the result is still empty, which happens only when unlock is 0
        // and nothing was stored.
        if (!listString.isNullOrEmpty()) {
            MmkvUtil.set("video_play_deblocking_map$group_id", listString);
        }
    }

    /**
     * 观察 startObserve
     */
    override fun startObserve() {
        Log.e(TAG, "MakeMoneyViewModel: $mViewModel")
        // count and amount are set both by the userAccount observer below and by the
        // CoinMessageEvent handler, so either source updates the header.
        mViewModel.count.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_money_count).text = it.toString()

        }
        mViewModel.amount.observe(this) {
            requireView().findViewById<TextView>(R.id.tv_withdraw_money_count).text =
                AdUtils.formatText(activity!!.resources!!.getString(R.string.withdraw_money_count), it)

        }

        // Each emission adds more rows to the flipper; see startFlip.
        mViewModel.withdrawSuccessUsers.observe(this) { withdrawSuccessUserList ->
            //提现成功
            startFlip(withdrawSuccessUserList)
        }

        Log.e(TAG, "mainViewModel: $mainViewModel")
        // Observed with the activity as lifecycle owner, so this observer follows the activity's
        // lifecycle, not this fragment's.
        mainViewModel.userAccount.observe(requireActivity()) {
            //获取用户金币信息成功
            mViewModel.count.value = it.coin
            mViewModel.amount.value = it.coinRMB
        }



        // doneTask answers the fetchHomeAlert calls from completeVideo and completeAdvert; each
        // result posts UpdateMoneyMessageEvent.
        mainViewModel.doneTask.observe(requireActivity()) {
            Log.e("devtag","doneTaskBean: " + Gson().toJson(it))
            //通知更新金币数据
            EventBus.getDefault().post(UpdateMoneyMessageEvent())

        }

    }

    //提现队列
    private fun startFlip(withdrawSuccessUserList: List<WithdrawSuccessUserBean>) {
        // Each bean becomes one inflated row appended to vf_history; existing rows are not
        // cleared, so repeated emissions add to them.
        for (bean in withdrawSuccessUserList) {
            val flipperView: View =
                LayoutInflater.from(activity).inflate(R.layout.layout_broadcast_withdraw_success, null)

            SpannableHelper.applyWithdrawText(
                requireContext(),
                (context?.resources?.getText(R.string.drama_broadcast_messages).toString()),
                flipperView.findViewById<TextView>(R.id.tv_broadcast_withdraw_success),
                bean.nick!!,
                bean.barrageValue + "元"
            )

            Glide.with(this)
                .load(bean.pic)
                .into(flipperView.findViewById<ImageView>(R.id.iv_broadcast_withdraw_photo))
            requireView().findViewById<ViewFlipper>(R.id.vf_history).addView(flipperView)
        }
        // Called after the loop, so an empty list still starts flipping whatever rows are already
        // present.
        requireView().findViewById<ViewFlipper>(R.id.vf_history).startFlipping()
    }

    override fun initVM(): MakeMoneyViewModel {
        // Supplies mViewModel for the base class through Koin.
        return getViewModel(clazz = MakeMoneyViewModel::class)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: CoinMessageEvent) {
        Log.e("devtag","into update title " + Gson().toJson(msg))
        // Writes the event's values straight into the LiveData, which updates the header views
        // through startObserve, then requests the daily task.
        mViewModel.count.value = msg.coin
        mViewModel.amount.value = msg.coinRMB
        mViewModel.getDailyTask()
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUserEvent) {
        // Re-fetching the account updates the header through the userAccount observer.
        mainViewModel.fetchUserAccount()
    }
    // EventBus 监听 AdAlertMessageEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AdAlertMessageEvent) {
        // Sent as the answer from AdAlertDialogActivity: watch true takes the reward path, false
        // marks the user as leaving.
        val watchVideo = event.watch
        if (watchVideo) {//留在短剧
            // If either XCM check is false, nothing is requested and no CloseDialogEvent is
            // posted.
            if (XCM.getIsShow() && XCM.isTagApp()) {
                // 播放激励视频
                XV(activity, XCM.getPositionDetailBean(XCM.decode("U1Nf9MTBe0yJ5K7DdZf/7g==")), true, object : XCallBack{
                    //关闭
                    override fun onClose() {

                    }
                    //完整观看
                    override fun onRewardVerify(price: String?) {
                        super.onRewardVerify(price)
                        // Only a non-null price unlocks: the dialog is closed, unlock more
                        // episodes are added from the current playIndex, then coins are credited
                        // with that price.
                        price?.let { price ->
                            EventBus.getDefault().post(CloseDialogEvent())
                            setDeblockPlayIndex();
                            completeAdvert(price)//加金币
                        }
                    }
                    //失败
                    override fun onError() {
                        // On error the dialog is closed, a toast is shown and a back key press is
                        // sent.
                        EventBus.getDefault().post(CloseDialogEvent())
                        ToastUtils2.showShort(getString(R.string.payment_failed))
                        goBack()

                    }

                }).request()
            }
        } else {//不在短剧
            // Takes effect at the next onDPVideoPlay, which calls goBack().
            isLeave = true
        }


    }

    /**
     * These are vars in the companion, so any change is shared by every instance of this fragment.
     */
    companion object {
        private const val TAG = "DramaTabFragment"
        private var freeSet = 9999//免费集数
        private var lockSet = 9999//锁定集数
        /**
         * Used both as the "unlockIndex" extra sent to the dialog and as the number of episodes
         * setDeblockPlayIndex adds.
         */
        private var unlock = 3;//每次解锁的集数
    }

}
