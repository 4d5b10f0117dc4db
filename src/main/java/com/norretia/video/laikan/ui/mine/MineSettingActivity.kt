/*
 * Drives a settings screen: initView binds two push-related checkboxes to PushSettings, wires the
 * back, version-row and pull-to-refresh handlers, and, when XCM.getIsShow() and XCM.isTagApp()
 * both hold, makes an XN request into fl_ad_container. startObserve parses results from the view
 * model's updateLiveData and either opens a WmNewVersionDialog or shows a toast. Dialogs are kept
 * in fields so they can be reused or shown again, and onDestroy posts a SettingFinishEvent on the
 * default EventBus.
 */
package com.norretia.video.laikan.ui.mine

import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.dialog.ImageLoader
import app.dialog.FeedbackDialog
import app.image.config.PushSettings
import app.drama.util.AdUtils
import com.google.gson.Gson
import com.dorvonix.base.XCM
import com.dorvonix.base.utils.XIActivityUtil
import com.dorvonix.gd.flow.XN
import com.dorvonix.gd.listener.XCallBack
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.SettingFinishEvent
import com.norretia.video.laikan.bean.WmUpdateInfoBean
import com.norretia.video.laikan.dialog.WmNewVersionDialog
import com.norretia.video.laikan.ui.base.BaseVMActivity
import com.norretia.video.laikan.util.AppSizeUtils
import com.norretia.video.laikan.util.StatusBarUtil
import com.norretia.video.laikan.vm.MineViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.info.device.AppInfo
import app.util.device.ToastUtils2
import lib.inject.android.viewmodel.ext.owner.getViewModel
import org.greenrobot.eventbus.EventBus

class MineSettingActivity : BaseVMActivity<MineViewModel>(){
    var mAlertChoiceDialog: ImageLoader? = null
    var mFeedbackDialog: FeedbackDialog? = null
    override fun initView(savedInstanceState: Bundle?) {
        val rlProTop = findViewById<RelativeLayout>(R.id.rl_pro_top)
        StatusBarUtil.setPaddingSmart(this, rlProTop)
        StatusBarUtil.darkMode(this)

        // Each checkbox gets its stored state before its listener is attached, so this first
        // assignment does not write the same value back to PushSettings; later toggles save at
        // once.
        findViewById<CheckBox>(R.id.cb_switch).isChecked = PushSettings.getInstance().isPushEnabled
        findViewById<CheckBox>(R.id.cb_switch)
            .setOnCheckedChangeListener { compoundButton, isCheck ->
                PushSettings.getInstance().setPushEnabled(isCheck)
            }
        (findViewById<CheckBox>(R.id.switch_message_notification)).isChecked = PushSettings.getInstance().isMessageSwitchEnabled
         (findViewById<CheckBox>(R.id.switch_message_notification))
            .setOnCheckedChangeListener { compoundButton, isCheck ->
                PushSettings.getInstance().setMessageSwitchEnabled(isCheck)
            }

        // The refresh listener below uses the same XCM check, so when it is false no request is
        // made, either when the screen opens or on refresh.
        if (XCM.getIsShow() && XCM.isTagApp()) {
            XN(
                this, findViewById<FrameLayout>(R.id.fl_ad_container), XCM.getPositionDetailBean(XCM.decode("yAjfg0Gh9PLCTxW7CLS9Fg==")), true
            ).request()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.rl_version).setOnClickListener {
            showFeedbackDialog()
        }

        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(false)
        // Pulling to refresh reloads the ad and ends the refresh once the ad reports back
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            // If the check fails, the else branch ends the refresh at once. Otherwise the refresh
            // stays open until the callback's onSuccess or onError calls finishRefresh; onClose
            // leaves it running.
            if (XCM.getIsShow() && XCM.isTagApp()) {
                XN(
                    this, findViewById<FrameLayout>(R.id.fl_ad_container), XCM.getPositionDetailBean(XCM.decode("yAjfg0Gh9PLCTxW7CLS9Fg==")), true,object : XCallBack {
                    override fun onSuccess(message: String?) {
                        super.onSuccess(message)
                        Log.e("CkMineFragment", "广告刷新成功$message")
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                    }
                    override fun onError() {
                        findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                    }

                    override fun onClose() {

                    }

                }
                ).request()
                // Runs right after request() returns, without waiting for the callback.
                AdUtils.showAd(this)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Any subscriber to SettingFinishEvent on the default bus is notified each time this
        // screen is destroyed, including after iv_back calls finish().
        EventBus.getDefault().post(SettingFinishEvent())
    }

    override fun initData() {
    }

    override fun startObserve() {
        // The activity is the lifecycle owner, so updates are delivered only while it is active;
        // nothing is observed if mViewModel is null.
        mViewModel?.let { viewModel ->
            viewModel.updateLiveData.observe(this) {
                // configValue is read as JSON into a nullable bean, so the versionId null check
                // below also covers a parse that produced no object.
                var appBean: WmUpdateInfoBean? = Gson().fromJson(it.configValue, WmUpdateInfoBean::class.java)
                // With status 1 and a versionId, AppSizeUtils.isUpdata compares the installed
                // version name with versionId: true opens the dialog, false shows the up-to-date
                // toast. With status 1 but no versionId, nothing is shown. Any other status shows
                // the toast.
                if (it.status == 1) {
                    if (appBean?.versionId != null) {
                        if (AppSizeUtils.isUpdata(AppInfo.getVersionName(), appBean.versionId!!)) {
                            // versionBody, downloadUrl and mustUpdate are asserted non-null here.
                            versionDialogWm = WmNewVersionDialog(
                                this,
                                appBean.versionId!!,
                                appBean.versionBody!!,
                                appBean.downloadUrl!!,
                                appBean.mustUpdate!!
                            )
                            versionDialogWm!!.show()
                        } else {
                            ToastUtils2.showShort("您已是最新版本")
                        }
                    }
                } else {
                    ToastUtils2.showShort("您已是最新版本")
                }
            }
        }
    }

    override fun initVM(): MineViewModel = getViewModel(MineViewModel::class, null, null)

    override fun setLayoutId(): Int {
        return R.layout.activity_mine_setting
    }

    private var versionDialogWm: WmNewVersionDialog? = null

    // Closes every open activity
    private val mGoUnlockTask = Runnable {
        XIActivityUtil.INSTANCE.popAllActivity()
    }
    private fun showBackDialog() {
        // The dialog is built once and cached. Later calls reuse it and only show it again when it
        // is hidden. Cancel dismisses it, and outside-touch cancel is turned off once, when the
        // dialog is created.
        if (mAlertChoiceDialog == null) {
            val builder = ImageLoader.Builder(this, this)
            builder.setTitle("温馨提示")
            builder.setMessage("您确定要退出嘛？")
            builder.setConfirmButton("确认退出") {
            }
            builder.setNegativeButton("取消"
            ) { mAlertChoiceDialog?.dismiss() }
            builder.setCloseButtonVisible(true)
            mAlertChoiceDialog = builder.show()
            if (mAlertChoiceDialog != null) {
                mAlertChoiceDialog?.setCanceledOnTouchOutside(false)
            }
        }
        if (!mAlertChoiceDialog!!.isShowing) {
            mAlertChoiceDialog!!.show()
        }
    }

    private fun showFeedbackDialog() {
        // A new FeedbackDialog is built on every call and replaces the old reference.
        // Outside-touch cancel is turned off before the isShowing check shows it again if needed.
        mFeedbackDialog = FeedbackDialog.Builder(this).show()
        if (mFeedbackDialog != null) {
            mFeedbackDialog!!.setCanceledOnTouchOutside(false)
        }
        if (!mFeedbackDialog!!.isShowing) {
            mFeedbackDialog!!.show()
        }
    }

}
