/*
 * Hosts the SDK's vertical short-video widget inside this fragment's container and ties it to the
 * host's lifecycle, a splash timer and a coin-reward flow. The widget is built only once the SDK
 * reports ready: onViewCreated calls init() directly if DPSdk already succeeded, and otherwise the
 * Bus DPInitEvent listener calls it later. Lifecycle, hidden and visibility changes are forwarded
 * to the widget's own fragment. The widget's play and pause callbacks set isPlaying and start or
 * cancel the AdUtils splash timer. Reward results from MainViewModel either animate the floating
 * view and offer a reward video, or show a dialog whose dismissal refetches the account.
 */
package com.norretia.video.laikan.ui.home

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.image.config.DramaSdkHelper
import app.dialog.MessageDialog
import app.data.repository.MainRepository
import com.norretia.video.laikan.repository.datasource.WmRemoteDataSource
import app.lib.core.base.state.viewmodel.appViewModels
import app.drama.util.AdUtils
import app.drama.util.SpannableHelper
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.norretia.video.laikan.R
import com.norretia.video.laikan.app.MediaInitHelper
import com.norretia.video.laikan.util.bus.Bus
import com.norretia.video.laikan.util.bus.BusEvent
import com.norretia.video.laikan.util.bus.event.DPInitEvent
import com.norretia.video.laikan.view.EntertainmentFloatView
import com.norretia.video.laikan.vm.MainViewModel
import kotlin.properties.Delegates

@Keep
class HomeSmallVideoFragment : Fragment() {
    /**
     * Stays null until initDrawWidget has created the widget, so every forwarding call uses ?. and
     * does nothing before then.
     */
    private var dpWidget: IDPWidget? = null
    /**
     * Guards init() so the widget is created and attached at most once.
     */
    private var isInited: Boolean = false
    /**
     * Public copy of the last value passed to onHiddenChanged.
     */
    var hidden: Boolean = false

    /**
     * Kept so the button handler in showSuccessDialog can dismiss the dialog it belongs to.
     */
    private var mAlertShowMoneyDialog: MessageDialog? = null
    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException.
     * The first userAccount emission sets this value, and the float branch of the doneTask
     * observer reads it.
     */
    private var currentCoin by Delegates.notNull<Int>()
    /**
     * Read by the doneTask observer, so the float listener in onViewCreated must assign it before
     * the first doneTask emission, or the read throws.
     */
    private var isFloatTask by Delegates.notNull<Boolean>()

    /**
     * Set by the widget's play, continue and pause callbacks and read in onResume to decide
     * whether to start the splash timer.
     */
    private var isPlaying: Boolean = false

    /**
     * The factory ignores modelClass and always builds a MainViewModel with a new repository and
     * an empty SavedStateHandle. The unchecked cast to T depends on that.
     */
    private val mainViewModel: MainViewModel by appViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MainViewModel(
                    MainRepository(WmRemoteDataSource()),
                    SavedStateHandle()
                ) as T
            }
        }
    }

    private fun initDrawWidget() {
        // Polls every 100 ms until MediaInitHelper reports ready. If the view is already gone,
        // postDelayed is never called and the retry chain stops. init() has already set isInited
        // by then, so it will not start again.
        if (!MediaInitHelper.isDPInited) {
            view?.postDelayed({
                initDrawWidget()
            }, 100)
            return
        }
        // Of the draw callbacks, only play, continue and pause change state; every ad callback
        // only logs.
        dpWidget =
            DramaSdkHelper.getInstance().createDrawWidget(
                DPWidgetDrawParams.obtain()
                    .adOffset(49)
                    .titleTopMargin(40)
                    .hideClose(true, null)
                    .listener(object : IDPDrawListener() {
                        override fun onDPClickAuthorName(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPClickAuthorName")
                        }

                        override fun onDPClickAvatar(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPClickAvatar")
                        }

                        override fun onDPClickComment(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPClickComment")
                        }

                        override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPClickLike")
                        }

                        override fun onDPClickShare(map: Map<String, Any>?) {
                            Log.d("HomeSmallVideoFragment", "onDPClickShare " + map)
                        }

                        override fun onDPClose() {
                            Log.d("HomeSmallVideoFragment", "onDPClose")
                        }

                        override fun onDPPageChange(position: Int) {
                            Log.d("HomeSmallVideoFragment", "onDPPageChange: $position")
                        }

                        override fun onDPRefreshFinish() {
                            Log.d("HomeSmallVideoFragment", "onDPRefreshFinish")
                        }

                        override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                            Log.d("HomeSmallVideoFragment", "onDPRequestFail")
                        }

                        override fun onDPRequestStart(map: Map<String, Any>?) {
                            Log.d("HomeSmallVideoFragment", "onDPRequestStart")
                        }

                        override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                            Log.d("HomeSmallVideoFragment", "onDPRequestSuccess")
                        }

                        override fun onDPVideoCompletion(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPVideoCompletion: ")
                        }

                        // Resuming counts as playing, so the splash timer is cancelled just as in
                        // onDPVideoPlay.
                        override fun onDPVideoContinue(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPVideoContinue")
                            isPlaying = true
                            AdUtils.cancelSplashTimer()
                        }

                        override fun onDPVideoOver(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPVideoOver")
                        }

                        // Pausing restarts the splash timer. onResume relies on isPlaying being
                        // false after this to restart the timer as well.
                        override fun onDPVideoPause(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPVideoPause")
                            isPlaying = false
                            Log.d("HomeSmallVideoFragment", "onDPVideoPause-----setTimeTask")
                            AdUtils.startSplashTimer(activity!!)
                        }

                        override fun onDPVideoPlay(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPVideoPlay")
                            isPlaying = true
                            AdUtils.cancelSplashTimer()
                        }

                    })
                    .adListener(object : IDPAdListener() {
                        override fun onDPAdClicked(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdClicked map = $map")
                        }

                        override fun onDPAdFillFail(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdFillFail map = $map")
                        }

                        override fun onDPAdPlayComplete(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdPlayComplete map = $map")
                        }

                        override fun onDPAdPlayContinue(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdPlayContinue map = $map")
                        }

                        override fun onDPAdPlayPause(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdPlayPause map = $map")
                        }

                        override fun onDPAdRequest(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdRequest map =  $map")
                        }

                        override fun onDPAdRequestFail(
                            code: Int,
                            msg: String?,
                            map: Map<String, Any>
                        ) {
                            Log.d("HomeSmallVideoFragment", "onDPAdRequestFail map = $map")
                        }

                        override fun onDPAdRequestSuccess(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdRequestSuccess map = $map")
                        }

                        override fun onDPAdShow(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdShow map = $map")
                        }

                        override fun onDPAdPlayStart(map: Map<String, Any>) {
                            Log.d("HomeSmallVideoFragment", "onDPAdPlayStart: map = $map")

                        }
                    })
            )

            // Copies the current visibility hint before attaching, because setUserVisibleHint
            // calls made before the widget existed could not reach it.
            dpWidget?.fragment?.userVisibleHint = userVisibleHint
            dpWidget?.let {
                // On the delayed retry path the fragment may have been detached. Committing to
                // childFragmentManager then would fail, so dpWidget stays created but unattached.
                if (!isAdded) {
                    return
                }
                val ft = childFragmentManager.beginTransaction()
                ft.replace(R.id.container, it.fragment)
                // Commits synchronously, and the transaction is allowed even after state has been
                // saved.
                ft.commitNowAllowingStateLoss()
            }
    }

    /**
     * Builds and shows a reward dialog with no close button that cannot be cancelled by touching
     * outside it. The button dismisses the dialog and then calls the listener itself, so the
     * listener runs from that button path.
     */
    private fun showSuccessDialog(
        spanned: SpannableStringBuilder,
        drawable: Drawable,
        btnName: String,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        val builder = MessageDialog.Builder(
            activity,
            activity
        )
        builder.setMessage(spanned)
        builder.withDismissCallback()
        builder.setIcon(drawable)
        builder.setButton(btnName) {
            mAlertShowMoneyDialog?.dismiss()
            listener?.onDismiss(mAlertShowMoneyDialog)
        }
        builder.setCloseButtonVisible(false)
        mAlertShowMoneyDialog = builder.show()
        mAlertShowMoneyDialog?.setCanceledOnTouchOutside(false)
        // If builder.show() returned a dialog that is not yet showing, it is shown explicitly.
        if (!mAlertShowMoneyDialog!!.isShowing) {
            mAlertShowMoneyDialog!!.show()
        }
    }


    private fun startObserve() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed. Each account
        // emission caches the coin total and pushes it to the floating view.
        mainViewModel.userAccount.observe(viewLifecycleOwner) { result ->
            currentCoin = result.coin
            requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                .setEnvelopGoldAmount(currentCoin)
        }

        // The isFloatTask flag decides between two branches: the floating-view animation with a
        // repeat reward video, or the success dialog.
        mainViewModel.doneTask.observe(viewLifecycleOwner) {
            Log.e("wey", "into data observe: $it")

            if (isFloatTask) {
                // 悬浮球触发的做任务
                val floatView =
                    requireView().findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view)
                floatView.apply {
                    // Animates from the cached total to the new one; for example, currentCoin 100
                    // and it.coin 150 animate from 100 to 150.
                    setAnimationRange(currentCoin, it.coin)
                    awardGold = it.awardCoin
                    setRepeatAnimation {
                        // Pauses the video widget while the reward video plays and resumes it in
                        // the completion callback. The flag is cleared there, so the next doneTask
                        // emission takes the dialog branch unless the float listener sets it
                        // again.
                        dpWidget?.fragment?.onPause()
                        AdUtils.showRewardVideo(requireActivity(), 2) { ecpm ->
                            isFloatTask = false
                            mainViewModel.reportRewardWithEcpm("1014", ecpm, 1)

                            dpWidget?.fragment?.onResume()
                        }
                    }
                }
                // Refetches the account so the userAccount observer updates currentCoin to the new
                // total.
                mainViewModel.fetchUserAccount()
            } else {

                // Skipped entirely when the fragment has no context. The drawable is loaded
                // without a theme.
                context?.resources?.apply {
                    val listener: DialogInterface.OnDismissListener?
                    listener = AlertDialogDismissListener()
                    showSuccessDialog(
                        SpannableHelper.buildPriceText(
                            activity!!,
                            "\u606d\u559c\u60a8\u83b7\u5f97",
                            it.awardCoin.toString(),
                            "\u91d1\u5e01"
                        ),
                        getDrawable(R.mipmap.ic_dialog_get_money, null), getString(R.string.know_text), listener
                    )
                }
            }
        }
    }

    /**
     * An inner class so it can reach mainViewModel; refetching after the dialog closes lets the
     * userAccount observer refresh the coin display.
     */
    inner class AlertDialogDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            mainViewModel.fetchUserAccount()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied from a parent here.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_small_video, null, false)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the same function instance that onViewCreated registered, so removal matches by
        // reference.
        Bus.getInstance().removeListener(function)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        Log.d("HomeSmallVideoFragment", "onHiddenChanged " + hidden)
        // Forwards the change to the widget's fragment, because a child fragment does not receive
        // its parent's hide or show calls by itself.
        dpWidget?.fragment?.onHiddenChanged(hidden)
        // Here hidden is the parameter, which shadows the property, so the account is refetched
        // each time the fragment becomes shown.
        if (!hidden && !hidden) {
            mainViewModel.fetchUserAccount()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d("HomeSmallVideoFragment", "onPause")
        // Pauses playback and stops the splash timer while the host is paused.
        dpWidget?.fragment?.onPause()
        AdUtils.cancelSplashTimer()
    }

    override fun onResume() {
        super.onResume()
        Log.d("HomeSmallVideoFragment", "onResume")
        dpWidget?.fragment?.onResume()
        // While visible, a video that is not playing starts the splash timer; a playing one keeps
        // the timer cancelled.
        if (!isHidden) {
            if (!isPlaying) {
                Log.d("HomeSmallVideoFragment", "onResume-----setTimeTask")
                AdUtils.startSplashTimer(activity!!)
            } else {
                AdUtils.cancelSplashTimer()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers for bus events before checking the SDK state, so a success event that arrives
        // after the check still reaches init(). A second call is harmless because init() returns
        // once isInited is set.
        Bus.getInstance().addListener(function)
        if (DPSdk.isInitSuccess()) {
            init()
        }
        mainViewModel.fetchUserAccount()
        startObserve()
        view.findViewById<EntertainmentFloatView>(R.id.custom_entertainment_view).apply {
            playRedAnimation()
            // Reports the reward event and marks the next doneTask result as coming from the
            // floating view.
            setFloatListener {
                mainViewModel.reportReward("1112", 1)
                isFloatTask = true
            }
        }
    }

    /**
     * Held in a property so the same lambda reference can be added and removed. Failed init events
     * and all other event types are ignored.
     */
    val function: (BusEvent) -> Unit = {
        when (it) {
            is DPInitEvent -> {
                if (it.isSuccess) {
                    init()
                }
            }

        }
    }

    /**
     * Sets isInited after initDrawWidget returns, even when that call only scheduled a retry.
     */
    fun init() {
        if (isInited) return
        initDrawWidget()
        isInited = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("HomeSmallVideoFragment", "setUserVisibleHint " + isVisibleToUser)
        // Does nothing until the widget exists; initDrawWidget copies the hint across when it
        // attaches the widget.
        dpWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

    /**
     * newInstance takes no arguments and returns a fresh fragment with no bundle.
     */
    companion object {
        const val TAG = "HomeSmallVideoFragment"
        fun newInstance(): Fragment {
            return HomeSmallVideoFragment()
        }
    }

}
