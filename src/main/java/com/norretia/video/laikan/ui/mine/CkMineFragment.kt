/*
 * Shows the user's account on the personal tab and lets them link a WeChat account. initData,
 * onHiddenChanged, RefreshUserEvent and pull-to-refresh call mViewModel.fetchUserAccount. The
 * userAccount observer in startObserve fills the header through setUserMessage, stores bind_wx in
 * SpUtils and shows coin totals. Binding runs in steps: bindWx sets isBind and sends a SendAuth
 * request, a MessageEvent then carries a code, onEvent posts it through fetchWeChatBind, and the
 * wxLogin observer marks the cached account as bound. EventBus registration in initView is undone
 * in onDestroy, and the AdUtils splash timer is started in onResume and stopped in onPause.
 */
package com.norretia.video.laikan.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvonix.base.XCM
import com.dorvonix.gd.flow.XN
import com.dorvonix.gd.listener.XCallBack
import com.norretia.video.laikan.R
import com.norretia.video.laikan.adapter.PersonalSettingAdapter
import com.norretia.video.laikan.bean.MessageEvent
import com.norretia.video.laikan.bean.RefreshUserEvent
import com.norretia.video.laikan.bean.SettingFinishEvent
import com.norretia.video.laikan.bean.hgBean.UserAccountBean
import com.norretia.video.laikan.dialog.CkPermissionsTipDialogWm
import com.norretia.video.laikan.ui.base.BaseVMFragment
import com.norretia.video.laikan.ui.makemoney.WithdrawActivity
import com.norretia.video.laikan.util.PermissionUtil
import com.norretia.video.laikan.vm.MainViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.dialog.MessageDialog2
import app.drama.util.AdUtils
import app.drama.util.AdUtils.click
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.util.device.AdTracker
import app.util.device.SpUtils
import app.util.device.ToastUtils2
import app.core.common.util.UnionIdUtils
import app.ktx.android.activity.startActivity
import di.viewmodel.scope.ext.android.owner.getViewModel

class CkMineFragment : BaseVMFragment<MainViewModel>() {
    /**
     * Set by bindWx and cleared by the MessageEvent handler, so a login-success event is acted on
     * once, and only after this fragment started the request.
     */
    private var isBind = false
    /**
     * Mirrors the last value passed to onHiddenChanged; onResume checks isHidden instead.
     */
    var hidden = false
    /**
     * Created on the first bindWx call and reused afterwards.
     */
    var api: IWXAPI? = null
    /**
     * Holds the code from the last MessageEvent that led to a bind request; the request itself
     * reads the code from the event again.
     */
    private var weChatCode: String? = null
    /**
     * Latest account from the userAccount observer; null until the first fetch succeeds, which the
     * photo click handler and the wxLogin observer must allow for.
     */
    var userAccountBean: UserAccountBean? = null
    /**
     * Replaced with a new dialog on every showCopyDialog call.
     */
    var mCopyDialog: MessageDialog2? = null
    /**
     * Built once and reused, so each showPermissionDialog call replaces the listener on the same
     * dialog.
     */
    private var wmPermissionsDialog: CkPermissionsTipDialogWm? = null

    val ss = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    /**
     * Lazy because requireActivity and mViewModel are only usable once the fragment is attached;
     * toMutableList gives the adapter its own copy of settingItems, so later changes to the view
     * model's list do not reach it.
     */
    private val personalSettingAdapter by lazy {
        PersonalSettingAdapter(requireActivity(), mViewModel.settingItems.toMutableList())
    }

    override fun setLayoutResId(): Int = R.layout.ck_mine_fragment
    override fun initVM(): MainViewModel {
        return getViewModel<MainViewModel>()
    }

    /**
     * Switches the header between two panels: a bound account shows mine_rl_photo_wx with its nick
     * and avatar, an unbound one shows mine_rl_photo with the bind prompt text. Glide circle-crops
     * the avatar and shows ic_head_default when pic fails to load. It calls requireView, so it
     * must run only while the view exists.
     */
    private fun setUserMessage(userAccountBean: UserAccountBean) {

        if (userAccountBean.bindWx) {
            requireView().findViewById<LinearLayout>(R.id.mine_rl_photo_wx)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<RelativeLayout>(R.id.mine_rl_photo)
                .setVisibility(View.GONE)

            requireView().findViewById<TextView>(R.id.tv_user_wx_name)
                .setText(userAccountBean.nick)
            Glide.with(this).load(userAccountBean.pic)
                .apply(RequestOptions.circleCropTransform()
                    .error(R.mipmap.ic_head_default)
                )
                .into(requireView().findViewById<ImageView>(R.id.ic_user_wx_head))

        } else {
            // The unbound panel is made visible only when both XCM checks pass; otherwise it stays
            // as initView left it, which is GONE in that case.
            if (XCM.getIsShow() && XCM.isTagApp()) {
                requireView().findViewById<RelativeLayout>(R.id.mine_rl_photo)
                    .setVisibility(View.VISIBLE)
            }
            requireView().findViewById<LinearLayout>(R.id.mine_rl_photo_wx)
                .setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_user_name)
                .setText(userAccountBean.nick)
            Glide.with(this).load(userAccountBean.pic)
                .apply(RequestOptions.circleCropTransform()
                    .error(R.mipmap.ic_head_default)
                )
                .into(requireView().findViewById<ImageView>(R.id.ic_user_head))
            requireView().findViewById<TextView>(R.id.tv_userId)
                .setText(getString(R.string.tv_click_bind_id1))
        }

    }

    /**
     * Builds a fresh prompt each time; touching outside does not dismiss it, and show is skipped
     * if the dialog is already showing.
     */
    private fun showCopyDialog() {
        val builder = MessageDialog2.Builder(activity)
        builder.setTitle(getString(R.string.action_prompt))
        builder.setMessage(getString(R.string.tips_upload_weixin))
        mCopyDialog = builder.createDialog(true)
        if (mCopyDialog != null) {
            mCopyDialog!!.setCanceledOnTouchOutside(false)
        }
        if (!mCopyDialog!!.isShowing) {
            mCopyDialog!!.show()
        }
    }

    /**
     * Registers with EventBus first so the MessageEvent, RefreshUserEvent and SettingFinishEvent
     * handlers are live, then sets panel visibility and wires the settings list, pull-to-refresh
     * and the click handlers.
     */
    override fun initView() {
        EventBus.getDefault().register(this);
        // When either XCM check fails, the container and both header panels are hidden;
        // setUserMessage later shows mine_rl_photo_wx again for a bound account regardless of
        // these checks.
        if (XCM.getIsShow() && XCM.isTagApp()) {
            requireView().findViewById<FrameLayout>(R.id.fl_ad_container)
                .setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_ad_container).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.mine_rl_photo)
                .setVisibility(View.GONE)
            requireView().findViewById<LinearLayout>(R.id.mine_rl_photo_wx)
                .setVisibility(View.GONE)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_personal_setting_recycleView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = personalSettingAdapter
        }
        // Only pull-down is used; load-more paging is turned off.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(false)
        // Pulling down reloads the account and the ad
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            mViewModel.fetchUserAccount()
            // The splash timer is stopped during a refresh; onError and onSuccess below call
            // AdUtils.showSplashAd once the refresh ends.
            AdUtils.cancelSplashTimer()
            // Each path ends the spinner with finishRefresh: onError and onSuccess do it after XN
            // replies, and the else branch does it at once.
            if (XCM.getIsShow() && XCM.isTagApp()) {
                XN(
                    activity!!,
                    requireView().findViewById<FrameLayout>(R.id.fl_ad_container),
                    XCM.getPositionDetailBean(XCM.decode("yAjfg0Gh9PLCTxW7CLS9Fg==")),
                    true,
                    object : XCallBack {
                        override fun onError() {
                            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                                .finishRefresh()
                            AdUtils.showSplashAd(activity!!)
                        }

                        override fun onSuccess(data: String?) {
                            super.onSuccess(data)
                            android.util.Log.e("CkMineFragment", "广告刷新成功" + data)
                            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                                .finishRefresh()
                            AdUtils.showSplashAd(activity!!)
                        }

                        override fun onClose() {

                        }

                    }).request()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                    .finishRefresh()
            }
        }
        // Same XN request as in the refresh listener, made once when the view is set up; these
        // callbacks end the refresh but do not show the splash ad.
        if (XCM.getIsShow() && XCM.isTagApp()) {
            XN(
                activity!!,
                requireView().findViewById<FrameLayout>(R.id.fl_ad_container),
                XCM.getPositionDetailBean(XCM.decode("yAjfg0Gh9PLCTxW7CLS9Fg==")),
                true,
                object : XCallBack {
                    override fun onError() {
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                            .finishRefresh()
                    }

                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        android.util.Log.e("CkMineFragment", "广告刷新成功" + data)
                        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                            .finishRefresh()

                    }

                    override fun onClose() {
                        AdTracker.log("CkMineFragment----onClose")
                    }
                }).request()
        }
        // The gear icon opens MineSettingActivity.
        requireView().findViewById<ImageView>(R.id.ic_seting).setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    MineSettingActivity::class.java
                )
            )
        }
        // Shows a toast when the cached account is already bound, else starts binding; in both
        // cases the splash timer is restarted. Before the first account loads, userAccountBean is
        // null, so a tap goes to bindWx.
        requireView().findViewById<RelativeLayout>(R.id.mine_rl_photo).setOnClickListener {
            if (userAccountBean != null && userAccountBean!!.bindWx) {
                Toast.makeText(
                    activity,
                    getString(R.string.tv_wx_is_bind),
                    Toast.LENGTH_SHORT
                ).show()
            } else
                bindWx()
            AdUtils.startSplashTimer(activity!!)

        }


        // click comes from AdUtils; WithdrawActivity is opened through the startActivity extension
        // that takes a class.
        requireView().findViewById<ImageView>(R.id.iv_personal_withdraw).click {
            requireActivity().startActivity(WithdrawActivity::class.java)
        }
    }


    /**
     * Reuses one tip dialog; when type is 1 the sure button does nothing, and any other type sends
     * the user to the app settings through PermissionUtil.GoToSetting.
     */
    private fun showPermissionDialog(
        type: Int,
        number: Int
    ) {
        if (wmPermissionsDialog == null) {
            wmPermissionsDialog = CkPermissionsTipDialogWm(requireContext())
        }
        wmPermissionsDialog!!.setOnSelectButtonListener(object :
            CkPermissionsTipDialogWm.OnSelectQuitListener {
            override fun sure() {
                if (type != 1) PermissionUtil.GoToSetting(activity)
            }
        })
        wmPermissionsDialog!!.show()
    }


    /**
     * isBind is set before the install check, so it is true after either branch. The auth request
     * asks for the snsapi_userinfo scope with state wx_login_step; the MessageEvent handler acts
     * on event_wx_login_success only while isBind is true.
     */
    fun bindWx() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true)
        }
        isBind = true
        if (!api!!.isWXAppInstalled) {
            Toast.makeText(activity, getString(R.string.no_wx), Toast.LENGTH_SHORT).show()
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wx_login_step"
            api!!.sendReq(req)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the start of initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Runs on the main thread. It ignores events other than event_wx_login_success and any success
     * that bindWx did not start, then clears isBind. If SpUtils already records bind_wx, it only
     * refetches the account; otherwise it sends the code and, when available, the union id to
     * fetchWeChatBind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        AdTracker.log("EVENT_WX_LOGIN_SUCCESS1")
        if (messageEvent.event == "event_wx_login_success") {
            if (!isBind) return
            isBind = false
            // Already bound: only reload the account, otherwise send the bind request
            if (SpUtils.getDefault().getBoolean("bind_wx")) {
                mViewModel.fetchUserAccount()
            } else {
                AdTracker.log("EVENT_WX_LOGIN_SUCCESS2")
                weChatCode = messageEvent.getCode()
                val params: MutableMap<String, String> =
                    LinkedHashMap()
                // If unionId throws, the exception is swallowed, wxUnionid is left out and only
                // code is sent.
                try {
                    params["wxUnionid"] = "" + UnionIdUtils.unionId()
                } catch (e: Exception) {
                }

                // A null code is sent as an empty value, so the code key is always present.
                params["code"] = messageEvent.getCode() ?: ""
                mViewModel.fetchWeChatBind(params)
            }
        }
    }

    /**
     * Stores the new state and refetches the account each time the fragment is shown again, so
     * changes made on other tabs show up.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        Log.d("CkMineFragment", "onHiddenChanged $hidden")
        if (!hidden) {
            if (!hidden) {
                mViewModel.fetchUserAccount()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Stopping the timer here pairs with the starts in onResume and in the photo click
        // handler.
        AdUtils.cancelSplashTimer()
        AdTracker.log("CkMineFragmentonPause")
    }

    override fun onResume() {
        super.onResume()
        AdTracker.log("CkMineFragmentonResume")
        // Skips starting the timer when the fragment is resumed while hidden behind another tab.
        if (!isHidden) {
            AdUtils.startSplashTimer(activity!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var rl = requireView().findViewById<RelativeLayout>(R.id.rl)
        setTitleCardMarginTop(rl)

    }

    companion object {
        /**
         * Lets other screens make the same XN request into their own container without an instance
         * of this fragment; unlike initView, it passes no callback.
         */
        fun showAd(activity: Activity, flAdContainer: ViewGroup) {
            XCM.apply {
                if (getIsShow() && isTagApp()) {
                    XN(
                        activity,
                        flAdContainer,
                        XCM.getPositionDetailBean(XCM.decode("yAjfg0Gh9PLCTxW7CLS9Fg==")),
                        true
                    ).request()
                }
            }
        }
    }

    /**
     * Observers are bound to the fragment's lifecycle rather than its view's lifecycle, and the
     * account observers call requireView, so updates are expected only while the view exists.
     */
    override fun startObserve() {
        mViewModel.userAccount.observe(this, Observer {
            it?.let {
                userAccountBean = it
                setUserMessage(it)
                // Persists bind_wx so the MessageEvent handler can tell a bound account from an
                // unbound one.
                SpUtils.getDefault().putBoolean3("bind_wx", userAccountBean?.bindWx!!)


                requireView().findViewById<TextView>(R.id.tv_personal_show_gold).text =
                    it.coin.toString()
                // Inserts coinRMB into the tv_money_account_dollar1 template through
                // AdUtils.formatText.
                requireView().findViewById<TextView>(R.id.tv_about_rmb).text =
                    AdUtils.formatText(context?.resources?.getString(R.string.tv_money_account_dollar1)!!, it.coinRMB)
            }
        })
        // After a successful bind, updates the stored flag and patches the cached account with the
        // returned pic and nick instead of refetching. If no account has loaded yet,
        // userAccountBean is null, the !! throws, and the catch leaves the header unchanged.
        mViewModel.wxLogin.observe(this, Observer {
            it?.let {
                ToastUtils2.showLong(getString(R.string.tv_wx_bind))
                SpUtils.getDefault().putBoolean3("bind_wx", true)
                userAccountBean?.bindWx = true
                userAccountBean?.pic = it.pic
                userAccountBean?.nick = it.nick
                try {
                    setUserMessage(userAccountBean!!)
                } catch (e: Exception) {

                }
            }
        })
        // Shows any error text from the view model as a short toast.
        mViewModel.errorMessage.observe(this, Observer {
            ToastUtils2.showShort(it)
        })
    }

    /**
     * First account load; the result arrives through the userAccount observer set in startObserve.
     */
    override fun initData() {
        mViewModel.fetchUserAccount()
    }


    /**
     * Lets other screens make this tab reload the account by posting a RefreshUserEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshUserEvent) {
        mViewModel.fetchUserAccount()
    }

    /**
     * Shows the splash ad when a SettingFinishEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SettingFinishEvent) {
        AdUtils.showSplashAd(activity!!)
    }


}
