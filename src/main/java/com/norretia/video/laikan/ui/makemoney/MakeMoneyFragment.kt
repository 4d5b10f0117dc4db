/*
 * Runs a rewards screen with a pull-to-refresh layout, a horizontal list of daily red packets, an
 * award progress bar, a scrolling feed of withdrawal notices and a set of task buttons. initView
 * registers for EventBus events, builds the list and asks both view models for data. startObserve
 * turns their LiveData into button states, progress texts and dialogs. The task buttons keep their
 * state only in their displayed text: the observers write that text and the click handlers compare
 * against it to decide what to do. A claim calls setCurrentTip before fetchHomeAlert, and the
 * doneTask observer reads the tip back to choose between the login dialog and the generic reward
 * dialog.
 */
package com.norretia.video.laikan.ui.makemoney

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dorvonix.base.XCM
import com.dorvonix.gd.flow.XN
import com.dorvonix.gd.listener.XCallBack
import com.norretia.video.laikan.R
import com.norretia.video.laikan.adapter.RedPackageAdapter
import com.norretia.video.laikan.adapter.RedPackageBean
import com.norretia.video.laikan.bean.RefreshUserEvent
import com.norretia.video.laikan.bean.WithdrawFinishEvent
import com.norretia.video.laikan.bean.WithdrawSuccessUserBean
import com.norretia.video.laikan.bean.hgBean.CoinMessageEvent
import com.norretia.video.laikan.bean.hgBean.UpdateMoneyMessageEvent
import com.norretia.video.laikan.ui.base.BaseVMFragment
import com.norretia.video.laikan.util.ClickUtil
import com.norretia.video.laikan.util.MmkvUtil
import com.norretia.video.laikan.util.StatusBarUtil
import com.norretia.video.laikan.view.AwardProgressView
import com.norretia.video.laikan.vm.MainViewModel
import com.norretia.video.laikan.vm.MakeMoneyViewModel
import app.di.viewmodel.AnalyticsReporter
import app.dialog.MessageDialog
import app.dialog.RefreshUserDialog
import com.module.common.core.ext.buildMoneyText
import app.drama.util.SpannableHelper.buildPriceText as buildRewardText
import com.module.common.core.ext.clickWithTrigger
import app.drama.util.AdUtils.formatText as formatProgress
import app.drama.util.SpannableHelper.applyWithdrawText as setBroadcastText
import shared.app.core.core.ext.showInterstitialAd
import com.module.common.core.ext.showRefreshAd
import com.module.common.core.ext.showRewardAd
import com.module.common.core.ext.showVideoAd
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import app.prefs.core.common.TypedConstant
import app.util.device.ToastUtils2

import java.util.Timer
import java.util.TimerTask

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MakeMoneyFragment : BaseVMFragment<MakeMoneyViewModel>() {
    /**
     * Built lazily with an empty list; the userSignMessage observer replaces its contents each
     * time sign data arrives.
     */
    private val redPackageAdapter by lazy { RedPackageAdapter(arrayListOf(), mViewModel) }
    /**
     * Used only by setAwardViewProgress to persist the bar value under "red_award_progress".
     */
    private val sp by lazy { TypedConstant.getInstance() }
    private var progress by Delegates.notNull<Float>()
    /**
     * Holds the dialog most recently built by showSuccessDialog so its button callback can dismiss
     * it; each new dialog overwrites the reference.
     */
    private var mAlertShowMoneyDialog: MessageDialog? = null

    /**
     * Cached on first read, so it keeps whatever layout manager the list had at that moment.
     * initView installs the horizontal one, so the first read must come after that; a null layout
     * manager makes the cast throw.
     */
    private val mLayoutManager by lazy {
        requireView().findViewById<RecyclerView>(R.id.red_RecycleView).layoutManager as LinearLayoutManager
    }

    /**
     * Shared with RecycleViewScrollListener: moveToPosition sets this when it starts a scroll
     * toward an item past the last visible one, and the listener clears it when the scroll goes
     * idle.
     */
    private var move = false
    /**
     * The target's child index relative to the first visible item, computed by moveToPosition and
     * read by the scroll listener.
     */
    private var mIndex = 0

    /**
     * The userAccount and doneTask observers on this model are bound to the activity's lifecycle,
     * not the fragment's.
     */
    private val mainViewModel by lazy { getViewModel<MainViewModel>() }

    /**
     * Assigned only in showLoginRewards and never cleared, so the login dialog is created and
     * shown at most once per fragment instance.
     */
    private var mainAdvertNoticeDialog: RefreshUserDialog? = null

    /**
     * Created in initView and reused by every showPop call; it is closed by mHandler once the
     * timer fires.
     */
    private var mPopupWindow: PopupWindow? = null

    // Message 1 closes the rule popup
    val mHandler: Handler = object : Handler() {
        // Handler() with no Looper binds to the thread that constructs the fragment. showPop's
        // TimerTask runs on a timer thread and posts message 1 here, so the dismiss runs on this
        // handler's thread and not on the timer thread. Other message codes are ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                if (mPopupWindow != null) {
                    mPopupWindow!!.dismiss()
                }
            }
        }
    }

    /**
     * Requests barrage entries of type 8, ten at a time. The map is passed as built and its result
     * is not handled in this method.
     */
    override fun initData() {
        val params = hashMapOf<String, Any>()
        params["barrageType"] = 8
        params["count"] = 10
        mViewModel.getBarrageLibrary(params)
    }

    /**
     * Supplies mViewModel to the base class through Koin.
     */
    override fun initVM(): MakeMoneyViewModel = getViewModel()

    /**
     * EventBus.register throws if this object is already registered, so this must run once per
     * instance; onDestroy undoes it.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        StatusBarUtil.darkMode(activity!!)
        // Both the refresh header and the flipper row get the same top-margin treatment from the
        // base class helper.
        setTitleCardMarginTop(requireView().findViewById<ClassicsHeader>(R.id.make_money_smart_header))
        setTitleCardMarginTop(requireView().findViewById<LinearLayout>(R.id.ll_flipper))
        mPopupWindow = PopupWindow(activity)
        // The same two XCM checks gate loadAd, so a hidden container never has a request sent into
        // it.
        if (XCM.getIsShow() && XCM.isTagApp()) {
            requireView().findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.VISIBLE
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_ad_container).visibility = View.GONE
        }
        loadAd()
        // The horizontal layout manager is set here, before any read of the lazy mLayoutManager.
        requireView().findViewById<RecyclerView>(R.id.red_RecycleView).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = redPackageAdapter
        }
        // Initial loads. The results arrive through the LiveData observers registered in
        // startObserve.
        mViewModel.getUserSignMessage()
        mainViewModel.fetchUserAccount()
        mViewModel.getDailyTask()
        // Loading more is disabled. On pull, loadAd runs, onRefresh waits for the refresh-ad
        // callback, and finishRefresh(2000) closes the header after 2000 ms whatever happens;
        // loadAd's own callbacks may close it earlier.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).apply {
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadAd()
                showRefreshAd(activity!!) {
                    onRefresh()
                }
                it.finishRefresh(2000)
            }
        }
        setClickListener()
    }

    /**
     * Runs only when both XCM checks pass; otherwise the header is left to the 2000 ms close in
     * the refresh listener. The callbacks call requireView, which throws if they arrive after the
     * fragment's view is gone.
     */
    fun loadAd() {
        if (XCM.getIsShow() && XCM.isTagApp()) {
            XN(
                activity!!,
                requireView().findViewById<FrameLayout>(R.id.fl_ad_container),
                XCM.getPositionDetailBean(XCM.decode("yAjfg0Gh9PLCTxW7CLS9Fg==")),
                true,
                object : XCallBack {
                    // A failure and a success both stop the refresh spinner; onClose does nothing.
                    override fun onError() {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                    }

                    override fun onSuccess(message: String?) {
                        super.onSuccess(message)
                        Log.e("CkMineFragment", "广告刷新成功$message")
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                    }

                    override fun onClose() {
                    }
                }
            ).request()
        }
    }

    /**
     * Re-fetches daily tasks, sign data and the account. Used after the refresh ad, a red packet's
     * reward ad and the watch-ad video.
     */
    fun onRefresh() {
        mViewModel.apply {
            getDailyTask()
            getUserSignMessage()
        }
        mainViewModel.fetchUserAccount()
    }

    /**
     * Pairs with the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With hide/show fragment transactions, this refreshes the account each time the screen
     * becomes visible again; hiding triggers nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("wey", " into make money onHiddenChanged: $hidden")
        if (!hidden) {
            mainViewModel.fetchUserAccount()
        }
    }

    // Finishes the scroll started by moveToPosition once the target item is laid out
    inner class RecycleViewScrollListener : RecyclerView.OnScrollListener() {
        /**
         * newState 0 is the idle state. After the scroll that moveToPosition started comes to
         * rest, this clears the flag and scrolls by the left edge of child mIndex, moving that
         * child to the list's left edge.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (move && newState == 0) {
                move = false
                // The local copy shadows the field, so the value is read once.
                val mIndex = mIndex
                // getChildAt returns null outside 0 until childCount, so a negative or too-large
                // index skips the adjustment.
                if (mIndex in 0 until requireView().findViewById<RecyclerView>(R.id.red_RecycleView).childCount) {
                    Log.e("wey", "mIndex state change: $mIndex")
                    recyclerView.smoothScrollBy(recyclerView.getChildAt(mIndex).left, 0)

                }
            }
        }
    }

    private fun setClickListener() {
        // Clicks that come too quickly are dropped. An unopened packet for the current day plays a
        // reward ad and then refreshes; an unopened packet for another day, or an opened packet,
        // only shows a toast. The item is re-bound at the end in every branch. isOpened and
        // isCurrentDay throw if null.
        redPackageAdapter.setOnItemClickListener { adapter, _, position ->
            if (ClickUtil.isFastClick()) return@setOnItemClickListener
            // The adapter's data is the list of RedPackageBean set by the userSignMessage
            // observer.
            val bean = adapter.data[position] as RedPackageBean
            if (!bean.isOpened!!) {
                if (bean.isCurrentDay!!) {
                    showRewardAd(requireActivity(), 0) {
                        redPackageAdapter.notifyItemChanged(position)
                        onRefresh()
                    }
                } else {
                    ToastUtils2.showShort(getString(R.string.red_click_tip))
                }
            } else {
                ToastUtils2.showShort(getString(R.string.red_finished_tip))
            }
            redPackageAdapter.notifyItemChanged(position)
        }

        // This listener completes the alignment that moveToPosition starts for targets past the
        // visible range.
        requireView().findViewById<RecyclerView>(R.id.red_RecycleView).addOnScrollListener(
            RecycleViewScrollListener()
        )

        // Rules popup
        requireView().findViewById<ImageView>(R.id.iv_red_rule).clickWithTrigger {
            showPop(it)
        }

        // Daily task
        requireView().findViewById<TextView>(R.id.btn_daily_task).clickWithTrigger {
            // The button's text, set by setTaskCanGet, gotoCompleteTask or setTaskDone, decides
            // the action, so changing those strings or writing the text elsewhere changes click
            // behaviour. In the working state setCurrentTip runs before fetchHomeAlert so the
            // doneTask observer can tell which reward came back.
            if (it.text == context?.resources?.getString(R.string.make_money_btn_working)) {
                AnalyticsReporter.trackViewClick("money_page", "assignment_click", "_1")
                val params = hashMapOf<String, Any>()
                // The reward type and the tip always carry the same value, here "daily"; this
                // button has no branch for the undone text.
                params["rewardType"] = "daily"
                mainViewModel.setCurrentTip("daily")
                mainViewModel.fetchHomeAlert(params)
            }
        }
        // Watch TV task
        requireView().findViewById<TextView>(R.id.btn_watch_tv).clickWithTrigger {
            if (it.text == context?.resources?.getString(R.string.make_money_btn_working)) {
                AnalyticsReporter.trackViewClick("money_page", "assignment_click", "_2")
                val params = hashMapOf<String, Any>()
                params["rewardType"] = "1011"
                mainViewModel.setCurrentTip("1011")
                mainViewModel.fetchHomeAlert(params)
            } else if (it.text == context?.resources?.getString(R.string.make_money_btn_undone)) {
                EventBus.getDefault().post("go_to_watch_tv")
            }
        }
        // Unlock video task
        requireView().findViewById<TextView>(R.id.btn_take_video_award).clickWithTrigger {
            if (it.text == context?.resources?.getString(R.string.make_money_btn_working)) {
                AnalyticsReporter.trackViewClick("money_page", "assignment_click", "_3")
                val params = hashMapOf<String, Any>()
                params["rewardType"] = "1012"
                mainViewModel.setCurrentTip("1012")
                mainViewModel.fetchHomeAlert(params)
            } else if (it.text == context?.resources?.getString(R.string.make_money_btn_undone)) {
                // Same event as the watch-TV button, so both tasks lead to the same place.
                EventBus.getDefault().post("go_to_watch_tv")
            }
        }
        // Box task
        requireView().findViewById<TextView>(R.id.btn_take_box_award).clickWithTrigger {
            if (it.text == context?.resources?.getString(R.string.make_money_btn_working)) {
                AnalyticsReporter.trackViewClick("money_page", "assignment_click", "_4")
                val params = hashMapOf<String, Any>()
                params["rewardType"] = "1013"
                mainViewModel.setCurrentTip("1013")
                mainViewModel.fetchHomeAlert(params)
            } else if (it.text == context?.resources?.getString(R.string.make_money_btn_undone)) {
                // The box task posts its own string event instead of the watch-TV one.
                EventBus.getDefault().post("click_btn_task_box")
            }
        }
        // Watch ad task
        requireView().findViewById<TextView>(R.id.btn_watch_ad).clickWithTrigger {
            // Has two debounce layers: clickWithTrigger and ClickUtil.isFastClick. Only the
            // working state plays the video ad, followed by onRefresh; every other text does
            // nothing.
            if (ClickUtil.isFastClick()) return@clickWithTrigger
            if (it.text == context?.resources?.getString(R.string.make_money_btn_working)) {
                showVideoAd(requireActivity()) {
                    onRefresh()
                }
            }
        }

        // Withdraw
        requireView().findViewById<ImageView>(R.id.ll_withdraw_btn).clickWithTrigger {
            // Opens WithdrawActivity; a later WithdrawFinishEvent shows an interstitial through
            // onEvent.
            if (ClickUtil.isFastClick()) return@clickWithTrigger
            AnalyticsReporter.trackViewClick("money_page", "cash_click", "")
            val intent = Intent(context, WithdrawActivity::class.java)
            startActivity(intent)
        }
    }


    /**
     * Inflates one item_flip row per bean, fills in the text and avatar, appends the row to the
     * ViewFlipper and then starts flipping. Earlier rows are not removed, so each emission adds to
     * the rotation. An empty list adds nothing but still starts flipping. nick throws if null.
     */
    private fun startFlip(dataList: List<WithdrawSuccessUserBean>) {
        for (bean in dataList) {
            val vfHistory = LayoutInflater.from(activity).inflate(R.layout.item_flip, null)
            val tip: String = (context?.resources?.getText(R.string.flip_tip)).toString()
            // The amount is suffixed with 元; for example, barrageValue 0.3 gives "0.3元".
            val equipment = "${bean.barrageValue}元"
            setBroadcastText(
                requireContext(), tip,
                vfHistory.findViewById<TextView>(R.id.tv_broadcast_withdraw_success),
                bean.nick!!,
                equipment
            )
            Glide
                .with(this)
                .load(bean.pic)
                .into(vfHistory.findViewById<ImageView>(R.id.iv_broadcast_withdraw_photo))
            requireView().findViewById<ViewFlipper>(R.id.vf_history).addView(vfHistory)
        }
        requireView().findViewById<ViewFlipper>(R.id.vf_history).startFlipping()

    }


    /**
     * Observers on mViewModel use the fragment as lifecycle owner. userAccount and doneTask on
     * mainViewModel use the activity, so they stay registered for the activity's lifetime.
     */
    override fun startObserve() {
        mViewModel.run {
            Log.e("MakeMoneyFragment", "MakeMoneyViewModel: $mViewModel")
            withdrawSuccessUsers.observe(this@MakeMoneyFragment) {
                startFlip(it)
            }
            count.observe(this@MakeMoneyFragment) {
                requireView().findViewById<TextView>(R.id.tv_money_count).text = it.toString()
            }
            amount.observe(this@MakeMoneyFragment) {
                // The amount is prefixed with ￥ and combined with the label string by
                // buildMoneyText.
                requireView().findViewById<TextView>(R.id.tv_withdraw_money_count).text =
                    buildMoneyText(context!!, "￥$it", activity!!.resources!!.getString(R.string.withdraw_money_count))
            }
            // Updates the watch-TV progress text. At exactly 10, and only while success is false,
            // the button gets the working text and the level background directly instead of going
            // through setTaskCanGet. success.value throws if unset.
            balance.observe(this@MakeMoneyFragment) {
                val temp = context?.resources?.getString(R.string.watch_tv_process)
                requireView().findViewById<TextView>(R.id.tv_watch_tv_process).text =
                    formatProgress(temp!!, it.toString())

                if (it == 10) {
                    if (!success.value!!) {
                        requireView().findViewById<TextView>(R.id.btn_watch_tv).apply {
                            text = context.resources.getString(R.string.make_money_btn_working)
                            background =
                                ResourcesCompat.getDrawable(context.resources, R.drawable.make_money_btn_take_level_bg, null)
                            isClickable = true
                        }
                    }
                }
            }
            // Same pattern as balance, but for the unlock-video task, gated on takeVideoSuccess.
            signDays.observe(this@MakeMoneyFragment) {
                val temp = context?.resources?.getString(R.string.take_video_process)
                requireView().findViewById<TextView>(R.id.tv_take_video_process).text =
                    formatProgress(temp!!, it.toString())
                if (it == 10) {
                    if (!takeVideoSuccess.value!!) {
                        requireView().findViewById<TextView>(R.id.btn_take_video_award).apply {
                            text = context.resources.getString(R.string.make_money_btn_working)
                            background =
                                ResourcesCompat.getDrawable(context.resources, R.drawable.make_money_btn_take_level_bg, null)
                            isClickable = true
                        }
                    }
                }
            }
            userSignMessage.observe(this@MakeMoneyFragment) {
                Log.e("wey", "dayCount = ${it.day}, signed = ${it.signed}")
                // dayCount is one-based and setProgress expects an index from 0; for example,
                // dayCount 3 gives index 2, which fills the bar to 0.429.
                val progress = it.dayCount!! - 1
                setProgress(progress)
                var i = 0
                // i runs from 1 over the existing entries. Earlier days become opened and not
                // current, day i == day takes the server's signed flag and is marked current, and
                // later days are closed. For day 3 of 7: packets 1 and 2 are opened, 3 follows
                // signed, and 4 to 7 are closed. day throws if null.
                redPackages.forEach { _ ->
                    i++
                    Log.e("wey", "i=${i - 1}")
                    if (it.day != null && i == it.day) {
                        redPackages[i - 1] = RedPackageBean(i, it.signed, true)
                    } else {
                        if (i < it.day!!) {
                            redPackages[i - 1] = RedPackageBean(i, true, false)
                        } else {
                            redPackages[i - 1] = RedPackageBean(i, false, false)
                        }
                    }
                }
                // Scrolls to the zero-based current day before the adapter receives the rebuilt
                // list.
                moveToPosition(mLayoutManager, requireView().findViewById(R.id.red_RecycleView), it.day!! - 1)
                redPackageAdapter.setList(redPackages)
                redPackageAdapter.notifyDataSetChanged()

                Log.e("wey", "redList: ${redPackages}")
            }
            // Unlike userSignMessage, this passes dayCount to setProgress without subtracting one.
            // The dialog is skipped when the fragment has no resources; its button refreshes the
            // account and tasks and sets the bar from withdrawLimit.
            doSignData.observe(this@MakeMoneyFragment) {
                Log.e("wey", "doSignBean: $it")
                setProgress(it.dayCount)

                if (context?.resources != null) {
                    val builder = buildRewardText(
                        activity!!, "签到成功，获得",
                        it.signReward.rewardInt.toString(), "金币"
                    )

                    showSuccessDialog(
                        builder,
                        resources.getDrawable(R.mipmap.ic_dialog_sign_success_bg),
                        getString(R.string.know_text)
                    ) {
                        mainViewModel.fetchUserAccount()
                        mViewModel.getDailyTask()
                        setProgress(withdrawLimit)
                    }
                }
            }
            // A firstAward of 0 requests the first-login reward, and getHomeAlert lets that happen
            // only once. Each task button is then restyled: a non-zero award means finished;
            // otherwise a count below the requirement means undone and a count at or above it
            // means claimable.
            dailyTaskData.observe(this@MakeMoneyFragment) {
                if(it.firstAward == 0){
                    getHomeAlert()
                }

                if (it.adVideoNumber < it.maxAdVideoNumber) {
                     setTaskCanGet(requireView().findViewById(R.id.btn_watch_ad))
                } else {
                    setTaskDone(requireView().findViewById(R.id.btn_watch_ad))
                }
                val temp = context?.resources?.getString(R.string.watch_ad_process)
                requireView().findViewById<TextView>(R.id.tv_watch_ad_process).text =
                    "$temp (${it.adVideoNumber}/${it.maxAdVideoNumber})"
                // Persisted under these keys on every daily-task update.
                MmkvUtil.setInt("watch_ad_number", it.adVideoNumber)
                MmkvUtil.setInt("watch_ad_max_number", it.maxAdVideoNumber)
                if (it.dailyAward != 0L) {
                     setTaskDone(requireView().findViewById(R.id.btn_daily_task))
                } else {
                    setTaskCanGet(requireView().findViewById(R.id.btn_daily_task))
                }
                if (it.movieViewAward != 0L) {
                    setTaskDone(requireView().findViewById(R.id.btn_watch_tv))
                } else {
                    if (it.movieViewNumber < it.requireMovieViewNumber)
                        gotoCompleteTask(requireView().findViewById(R.id.btn_watch_tv))
                    else
                        setTaskCanGet(requireView().findViewById(R.id.btn_watch_tv))
                }
                // The displayed count is capped at 10; for example, 12 views show as 10.
                requireView().findViewById<TextView>(R.id.tv_watch_tv_process).text =
                    formatProgress(
                        context?.resources?.getString(R.string.watch_tv_process)!!,
                        (if (it.movieViewNumber > 10) 10 else it.movieViewNumber).toString()
                    )
                if (it.movieUnlockAward != 0) {
                     setTaskDone(requireView().findViewById(R.id.btn_take_video_award))
                } else {
                    if (it.movieUnlockNumber < it.requireMovieUnlockNumber)
                        gotoCompleteTask(requireView().findViewById(R.id.btn_take_video_award))
                    else
                        setTaskCanGet(requireView().findViewById(R.id.btn_take_video_award))
                }
                // The unlock count is capped at 15 for display.
                requireView().findViewById<TextView>(R.id.tv_take_video_process).text =
                    formatProgress(
                        context?.resources?.getString(R.string.take_video_process)!!,
                        (if (it.movieUnlockNumber > 15) 15 else it.movieUnlockNumber).toString()
                    )
                if (it.boxAllUnlockAward != 0L) {
                     setTaskDone(requireView().findViewById(R.id.btn_take_box_award))
                } else {
                    if (it.boxUnlockNumber < it.requireBoxUnlockNumber)
                        gotoCompleteTask(requireView().findViewById(R.id.btn_take_box_award))
                    else
                        setTaskCanGet(requireView().findViewById(R.id.btn_take_box_award))

                }
                // The box count is capped at 10 for display.
                requireView().findViewById<TextView>(R.id.tv_take_box_process).text =
                    formatProgress(
                        context?.resources?.getString(R.string.take_box_process)!!,
                        (if (it.boxUnlockNumber > 10) 10 else it.boxUnlockNumber).toString()
                    )
            }
            errorMessage.observe(this@MakeMoneyFragment) {
                ToastUtils2.showShort(it)
            }
        }
        mainViewModel.run {
            Log.e(
                "MakeMoneyFragment", "mainViewModel" + mainViewModel
            )
            // Copies the totals into mViewModel and posts CoinMessageEvent. This fragment also
            // subscribes to that event, so every account update also re-sets the same values and
            // triggers getDailyTask.
            userAccount.observe(requireActivity()) { userAccountBean ->

                mViewModel.count.value = userAccountBean.coin
                mViewModel.amount.value = userAccountBean.coinRMB
                EventBus.getDefault().post(
                    CoinMessageEvent(
                        userAccountBean.coin,
                        userAccountBean.coinRMB
                    )
                )
            }
            // A tip of "1" means the reply is for the first-login request and shows the login
            // dialog. Any other tip posts the new totals, which this fragment receives and answers
            // with a daily-task fetch, and shows the coin dialog. That dialog's button refreshes
            // through AlertDialogDismissListener.
            doneTask.observe(requireActivity()) { it1 ->
                Log.e(
                    "wey", "doneTaskBean: "
                    + Gson().toJson(it1)
                )

                if (mainViewModel.getCurrentTip() == "1") {
                    showLoginRewards()
                } else {
                    EventBus.getDefault().post(
                        CoinMessageEvent(
                            it1.coin,
                            it1.coinRMB
                        )
                    )
                    if (context?.resources != null) {

                        val builder = buildRewardText(
                            activity!!, "恭喜您获得",
                            it1.awardCoin.toString(), "金币"
                        )

                        showSuccessDialog(
                            builder,
                            resources.getDrawable(R.mipmap.ic_dialog_get_money),
                            getString(R.string.know_text),
                            AlertDialogDismissListener()
                        )
                    }
                }

            }
            // Errors from both view models end up as the same short toast.
            errorMessage.observe(this@MakeMoneyFragment) {
                ToastUtils2.showShort(it)
            }
        }

    }

    // Task not yet finished: button leads to the task
    private fun gotoCompleteTask(view: TextView) {
        view.run {
            background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.make_money_task_goto_complete, null)
            text = context?.resources?.getString(R.string.make_money_btn_undone)
            textColor = ContextCompat.getColor(context, R.color.white)
            isClickable = true
        }
    }

    /**
     * Draws the fill and persists it, so the stored value always matches the last value drawn.
     */
    private fun setAwardViewProgress(progress :Float) {
        val awardView = requireView().findViewById<AwardProgressView>(R.id.customView_award_progress)
        awardView.setProgress(progress)
        sp.edit("red_award_progress", progress)
    }

    // Task finished, reward can be claimed
    private fun setTaskCanGet(view: TextView) {
        view.run {
            background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.make_money_task_working, null)
            text = context?.resources?.getString(R.string.make_money_btn_working)
            textColor = ContextCompat.getColor(context, R.color.white)
            isClickable = true
        }
    }

    // Reward already claimed
    private fun setTaskDone(view: TextView) {
        view.run {
            background = ResourcesCompat.getDrawable(context?.resources!!, R.drawable.make_money_task_finished, null)
            text = context?.resources?.getString(R.string.make_money_btn_finished)
            textColor = ContextCompat.getColor(context, R.color.colorPrimary)
            isClickable = false
        }
    }


    /**
     * Restores the level background and clickability but leaves the text, which alone decides what
     * the click handlers do.
     */
    private fun setBtnClickable(view: TextView) {
        view.run {
            background = ResourcesCompat.getDrawable(context.resources, R.drawable.make_money_btn_take_level_bg, null)
            isClickable = true
        }
    }

    /**
     * The listener is never attached to the dialog. The button callback calls it by hand after
     * dismissing, so only the button path runs it. The close button is hidden and outside touches
     * do not cancel the dialog. An interstitial follows unless the click counts as too fast.
     */
    private fun showSuccessDialog(builder: SpannableStringBuilder, drawable: Drawable, message: String, listener: DialogInterface.OnDismissListener? = null) {
        val builders = MessageDialog.Builder(activity, activity)
        builders.setMessage(builder)
        builders.withDismissCallback()
        builders.setIcon(drawable)
        builders.setButton(message) {
            mAlertShowMoneyDialog?.dismiss()
            listener?.onDismiss(mAlertShowMoneyDialog)
            if (!ClickUtil.isFastClick()) {
                showInterstitialAd(requireActivity())
            }
        }
        builders.setCloseButtonVisible(false)
        mAlertShowMoneyDialog = builders.show()
        mAlertShowMoneyDialog?.setCanceledOnTouchOutside(false)
        // Shows the dialog again if the builder returned one that is not showing; a null return
        // throws here.
        if (!mAlertShowMoneyDialog!!.isShowing) {
            mAlertShowMoneyDialog!!.show()
        }
    }

    /**
     * The layout that every requireView lookup in this class searches.
     */
    override fun setLayoutResId(): Int {
        return R.layout.activity_makemoney
    }

    /**
     * Scrolls the red packet list so that item [n] becomes visible.
     */
    private fun moveToPosition(manager: LinearLayoutManager, mRecyclerView: RecyclerView, n: Int) {
        // Three cases based on the visible range. For example, with items 2 to 4 visible: n=1
        // calls smoothScrollToPosition(1); n=3 gives mIndex 1 and scrolls by child 1's left edge,
        // moving it to the start; n=6 calls smoothScrollToPosition(6) and sets move, so the scroll
        // listener finishes the alignment once the list is idle.
        val firstItem = manager.findFirstVisibleItemPosition()
        val lastItem = manager.findLastVisibleItemPosition()
        // Computed before branching and negative when n is below the first visible item. On an
        // empty list the first position is -1, so mIndex becomes n+1 and the else branch is taken.
        mIndex = n - firstItem
        Log.e("wey", "n: $n and firstItem: $firstItem and lastItem: $lastItem")
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n)
        } else if (n <= lastItem) {
            Log.e("wey", "left: ${mRecyclerView.getChildAt(mIndex).left}")
            mRecyclerView.smoothScrollBy(mRecyclerView.getChildAt(mIndex).left, 0)
        } else {
            mRecyclerView.smoothScrollToPosition(n)
            move = true
        }
    }

    /**
     * Refetches daily tasks on the main thread when money changes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: UpdateMoneyMessageEvent) {
        mViewModel.getDailyTask()
    }

    /**
     * Sets the displayed totals and refetches daily tasks. This fragment posts this event itself
     * from the userAccount and doneTask observers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: CoinMessageEvent) {
        Log.e("wey", "into update title " + Gson().toJson(msg))
        mViewModel.count.value = msg.coin
        mViewModel.amount.value = msg.coinRMB
        mViewModel.getDailyTask()

    }

    /**
     * Inflates the rule content again on each call, sizes the popup to its content and makes it
     * focusable and dismissable by outside touches. It places the popup above the anchor and then
     * closes it after 3000 ms.
     */
    private fun showPop(view: View) {
        mPopupWindow!!.run {
            contentView =
                LayoutInflater.from(activity).inflate(R.layout.red_rule, null)
            val linearLayout = contentView.findViewById<LinearLayout>(R.id.ll_custom_red)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = R.style.pop_animation
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            // UNSPECIFIED specs let the anchor and the content report their natural heights before
            // the popup is placed.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val height = view.measuredHeight
            linearLayout.measure(widthSpec, heightSpec)
            // The y offset moves the popup up by the anchor's height, two-thirds of the content's
            // height and 50 px. For example, anchor 60 and content 300 give -(60 + 200 + 50) =
            // -310 px.
            val customHeight = linearLayout.measuredHeight
            // Shows the popup above the anchor
            showAsDropDown(view, -260, -(height + (customHeight / 1.5).toInt() + 50))

            // Close the popup after 3 seconds
            val timer = Timer()
            // Each call creates a new Timer. The task runs once, posts to mHandler because it is
            // not on the handler's thread, and cancels its own timer.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    mHandler.sendEmptyMessage(1)
                    timer.cancel()
                }
            }, 3000)
        }

    }

    /**
     * Maps the signed day index (0..6) to the fill of the award progress bar.
     */
    private fun setProgress(index: Int) {
        // Index k fills (k+1)/7 of the bar, rounded; for example, 2 gives 3/7 ≈ 0.429 and 6 gives
        // the full bar. Negative or larger indices clear it to 0.
        when (index) {
            0 -> setAwardViewProgress(0.142f)
            1 -> setAwardViewProgress(0.286f)
            2 -> setAwardViewProgress(0.429f)
            3 -> setAwardViewProgress(0.571f)
            4 -> setAwardViewProgress(0.714f)
            5 -> setAwardViewProgress(0.857f)
            6 -> setAwardViewProgress(1f)
            else -> setAwardViewProgress(0f)
        }
    }

    // Requests the first-login reward once
    private fun getHomeAlert() {
        // isReceive is set before the request, so a failed request is not retried by this
        // instance. Tip "1" makes the doneTask observer show the login dialog.
        if (isReceive) return
        isReceive = true
        val params = mutableMapOf<String, Any>()
        params["rewardType"] = "1"
        mainViewModel.setCurrentTip("1")
        mainViewModel.fetchHomeAlert(params)
    }

    /**
     * Runs only when no login dialog has been created yet, so later login replies show nothing.
     * The dismiss listener is empty.
     */
    private fun showLoginRewards() {
        if (mainAdvertNoticeDialog == null) {
            mainAdvertNoticeDialog = RefreshUserDialog(requireActivity())
            mainAdvertNoticeDialog?.setOnDismissListener {

            }
            if (!mainAdvertNoticeDialog!!.isShowing) {
                mainAdvertNoticeDialog!!.show()
            }
        }
    }

    /**
     * Sends the box claim with checkApp 1 and the given ecpm string. Tip "1014" makes the doneTask
     * observer show the generic coin dialog.
     */
    fun requestBoxReward(ecpm: String) {
        val params = hashMapOf<String, Any>()
        params["rewardType"] = "1014"
        params["checkApp"] = 1
        params["ecpm"] = ecpm
        mainViewModel.setCurrentTip("1014")
        mainViewModel.fetchHomeAlert(params)
    }

    /**
     * Another screen can request an account refresh through this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: RefreshUserEvent) {
        mainViewModel.fetchUserAccount()
    }

    /**
     * Shows an interstitial once withdrawal finishes; throws if the fragment is not attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: WithdrawFinishEvent) {
        showInterstitialAd(activity!!)
    }

    /**
     * Called by the showSuccessDialog button rather than by the dialog itself, so the account and
     * task refresh follow only a button press.
     */
    inner class AlertDialogDismissListener: DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            mainViewModel.fetchUserAccount()
            mViewModel.getDailyTask()
        }

    }

    /**
     * Guards getHomeAlert and starts false for each fragment instance.
     */
    var isReceive = false
}
