/*
 * Settings screen that shows the app version and links to the agreement, feedback and about pages.
 * It also holds a push toggle, an update check, a two-step account cancellation flow and a set of
 * permission rows. Each permission row pairs a LinearLayout with a TextView label, and a refresh
 * method queries AppRomutils, LockUtil or NotificationsUtils to set the label: when the permission
 * is held it shows the done text, selects the label and disables the row, otherwise the reverse.
 * onResume picks which rows are visible from manufacturer and refreshes them, and onActivityResult
 * refreshes the one row matching the returning request code. Row clicks open system or vendor
 * settings and post WmUsageDialogActivity 500 ms later on mHandler, and update checks go out
 * through MineViewModel and come back to the updateLiveData observer set up in startObserve.
 */
package com.norretia.video.laikan.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.dorvonix.base.XCM
import com.dorvonix.base.utils.XIActivityUtil
import com.dorvonix.base.wall.bean.WallMsg
import com.norretia.video.laikan.R
import com.norretia.video.laikan.bean.WmUpdateInfoBean
import com.norretia.video.laikan.bean.WmUpdateRequest
import com.norretia.video.laikan.dialog.CkBZDialogWm
import com.norretia.video.laikan.dialog.UnRegistAccountDialog
import com.norretia.video.laikan.dialog.WmNewVersionDialog
import com.norretia.video.laikan.ui.base.BaseVMActivity
import com.norretia.video.laikan.ui.web.WmWebHelper
import com.norretia.video.laikan.util.AppRomutils
import com.norretia.video.laikan.util.AppSizeUtils
import com.norretia.video.laikan.util.ChannelUtil
import com.norretia.video.laikan.util.LockUtil
import com.norretia.video.laikan.util.NotificationsUtils
import com.norretia.video.laikan.util.RxUtils
import com.norretia.video.laikan.util.StatusBarUtil
import com.norretia.video.laikan.vm.MineViewModel
import app.image.config.PushSettings
import com.qw.soul.permission.SoulPermission
import com.qw.soul.permission.bean.Permission
import com.qw.soul.permission.bean.Permissions
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WmMineActivity : BaseVMActivity<MineViewModel>() {
    /**
     * Cached by getStatu and read by getNotification, so a click on the notification row acts on
     * the state seen at the last onResume or notification-settings return, not on a fresh query.
     */
    private var notificationEnabled = false
    /**
     * Only assigned on API 26 and above; on older releases it keeps its initial false and
     * getNotification ignores it.
     */
    private var notificationChannelEnabled = false
    /**
     * Compared by exact, case-sensitive equality with "Xiaomi", "vivo" and "OPPO"; any other
     * value, null included, takes the generic branches that hide the two vendor rows.
     */
    private var manufacturer: String? = null
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct so each return refreshes the right row.
     */
    private val REQUEST_NOTIFA = 1
    private val REQUEST_BACKRUN = 2
    private val REQUEST_CODE_SET_WALLPAPER = 3
    private val RESULT_ACTION_USAGE_ACCESS_SETTINGS = 4
    /**
     * Created on the first click and then reused, so repeated clicks show the same dialog
     * instance.
     */
    private var unRegistAccountDialog: UnRegistAccountDialog? = null
    private var unRegistAccountDialogTwo: UnRegistAccountDialog? = null
    private var versionDialogWm: WmNewVersionDialog? = null
    
    /**
     * Used for the floating-window row on every manufacturer except vivo; in the held state the
     * row is disabled, so it can no longer be clicked.
     */
    private fun getFloat() {
        if (AppRomutils.checkFloatPermission(this)) {
            findViewById<TextView>(R.id.tv_xfc).text = "已修复"
            findViewById<LinearLayout>(R.id.pro_xfc).isEnabled = false
            findViewById<TextView>(R.id.tv_xfc).isSelected = true
        } else {
            findViewById<TextView>(R.id.tv_xfc).text = "去修复"
            findViewById<LinearLayout>(R.id.pro_xfc).isEnabled = true
            findViewById<TextView>(R.id.tv_xfc).isSelected = false
        }
    }

    /**
     * Called from onResume only when manufacturer is Xiaomi; while the lock view can't be shown
     * the row stays clickable and its click opens the Xiaomi manager.
     */
    private fun getMiSp() {
        if (!AppRomutils.canShowLockView(this)) {
            findViewById<TextView>(R.id.tv_sp).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_sp).isEnabled = true
            findViewById<TextView>(R.id.tv_sp).isSelected = false
        } else {
            findViewById<TextView>(R.id.tv_sp).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_sp).isEnabled = false
            findViewById<TextView>(R.id.tv_sp).isSelected = true
        }
    }

    /**
     * Xiaomi counterpart of getVivoHt for the background-start row pro_nitifa, which is separate
     * from the notification row pro_safe_notifa.
     */
    private fun getMiStatu() {
        if (!AppRomutils.canBackgroundStart(this)) {
            findViewById<TextView>(R.id.tv_ht).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_nitifa).isEnabled = true
            findViewById<TextView>(R.id.tv_ht).isSelected = false
        } else {
            findViewById<TextView>(R.id.tv_ht).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_nitifa).isEnabled = false
            findViewById<TextView>(R.id.tv_ht).isSelected = true
        }
    }

    /**
     * Opens the app notification settings only when getStatu last found notifications off; on API
     * 26 and above a disabled Notifa channel alone is enough to open them. When everything is on
     * the click does nothing, and getStatu has then disabled the row anyway.
     */
    private fun getNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!notificationEnabled || !notificationChannelEnabled) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // On API 26 and above the package travels in the extra that
                // Settings.EXTRA_APP_PACKAGE names.
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                startActivityForResult(intent, REQUEST_NOTIFA)
                // The dialog activity is posted 500 ms after the settings intent instead of
                // started at once; onDestroy removes it if this activity is destroyed first.
                mHandler.postDelayed(
                    { startActivity(Intent(this, WmUsageDialogActivity::class.java)) },
                    500
                )
            }
        } else {
            if (!notificationEnabled) {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // The pre-26 branch passes the package name and uid under the older app_package
                // and app_uid extra keys instead.
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivityForResult(intent, REQUEST_NOTIFA)
                mHandler.postDelayed(
                    { startActivity(Intent(this, WmUsageDialogActivity::class.java)) },
                    500
                )
            }
        }
    }

    /**
     * Refreshes the notification row and caches both flags for getNotification. On API 26 and
     * above both the app-level switch and the channel with id Notifa must be on; for example,
     * notifications on but that channel off gives the action label and a clickable row. Below 26
     * only the app-level switch counts.
     */
    private fun getStatu() {
        //通知
        notificationEnabled = NotificationsUtils.areNotificationsEnabled(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannelEnabled =
                NotificationsUtils.checkNotificationsChannelEnabled(this, "Notifa")
            if (notificationEnabled && notificationChannelEnabled) {
                findViewById<TextView>(R.id.tv_safe_nit).text = "已修复"
                findViewById<LinearLayout>(R.id.pro_safe_notifa).isEnabled = false
                findViewById<TextView>(R.id.tv_safe_nit).isSelected = true
            } else {
                findViewById<TextView>(R.id.tv_safe_nit).text = "去修复"
                findViewById<LinearLayout>(R.id.pro_safe_notifa).isEnabled = true
                findViewById<TextView>(R.id.tv_safe_nit).isSelected = false
            }
        } else {
            // Any exception while updating the row is swallowed, leaving the row as it was.
            try {
                if (notificationEnabled) {
                    findViewById<TextView>(R.id.tv_safe_nit).text = "已修复"
                    findViewById<LinearLayout>(R.id.pro_safe_notifa).isEnabled = false
                    findViewById<TextView>(R.id.tv_safe_nit).isSelected = true
                } else {
                    findViewById<TextView>(R.id.tv_safe_nit).text = "去修复"
                    findViewById<LinearLayout>(R.id.pro_safe_notifa).isEnabled = true
                    findViewById<TextView>(R.id.tv_safe_nit).isSelected = false
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The usage row counts as enabled only when LockUtil.isNoOption and isStatAccessPermissionSet
     * are both true. It runs at the end of initView and after returning from usage access
     * settings, not in onResume.
     */
    private fun getUsage() {
        if (LockUtil.isNoOption(this) && LockUtil.isStatAccessPermissionSet(this)) {
            findViewById<TextView>(R.id.tv_bat_usage).text = "已开启"
            findViewById<TextView>(R.id.tv_bat_usage).isSelected = true
            findViewById<LinearLayout>(R.id.pro_usage).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tv_bat_usage).text = "去开启"
            findViewById<TextView>(R.id.tv_bat_usage).isSelected = false
            findViewById<LinearLayout>(R.id.pro_usage).isEnabled = true
        }
    }

    /**
     * Reads getFloatPermissionStatus: 1 gives the action state and 0 the done state; any other
     * value leaves the row as the layout or an earlier refresh set it. The status is queried a
     * second time for the 0 check rather than reused.
     */
    private fun getVivo() {
        if (AppRomutils.getFloatPermissionStatus(this) == 1) {
            findViewById<TextView>(R.id.tv_xfc).text = "去修复"
            findViewById<LinearLayout>(R.id.pro_xfc).isEnabled = true
            findViewById<TextView>(R.id.tv_xfc).isSelected = false
        } else if (AppRomutils.getFloatPermissionStatus(this) == 0) {
            findViewById<TextView>(R.id.tv_xfc).text = "已修复"
            findViewById<LinearLayout>(R.id.pro_xfc).isEnabled = false
            findViewById<TextView>(R.id.tv_xfc).isSelected = true
        }
    }

    /**
     * Unlike getVivo, only status 1 means not granted; every other value shows the done state.
     */
    private fun getVivoHt() {
        if (AppRomutils.getvivoBgStartActivityPermissionStatus(this) == 1) {
            findViewById<TextView>(R.id.tv_ht).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_nitifa).isEnabled = true
            findViewById<TextView>(R.id.tv_ht).isSelected = false
        } else {
            findViewById<TextView>(R.id.tv_ht).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_nitifa).isEnabled = false
            findViewById<TextView>(R.id.tv_ht).isSelected = true
        }
    }

    /**
     * Same rule as getVivoHt: status 1 gives the action state, any other value the done state.
     */
    private fun getVivoSp() {
        if (AppRomutils.getVivoLockStatus(this) == 1) {
            findViewById<TextView>(R.id.tv_sp).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_sp).isEnabled = true
            findViewById<TextView>(R.id.tv_sp).isSelected = false
        } else {
            findViewById<TextView>(R.id.tv_sp).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_sp).isEnabled = false
            findViewById<TextView>(R.id.tv_sp).isSelected = true
        }
    }

    /**
     * Wallpaper row refresh, run on every onResume and when a REQUEST_CODE_SET_WALLPAPER result
     * arrives.
     */
    private fun getbz() {
        val wallpaperEnabled = AppRomutils.isWallpaperEnabled(this)
        if (wallpaperEnabled) {
            findViewById<TextView>(R.id.tv_bz).text = "已开启"
            findViewById<LinearLayout>(R.id.pro_bz).isEnabled = false
            findViewById<TextView>(R.id.tv_bz).isSelected = true
        } else {
            findViewById<TextView>(R.id.tv_bz).text = "去开启"
            findViewById<LinearLayout>(R.id.pro_bz).isEnabled = true
            findViewById<TextView>(R.id.tv_bz).isSelected = false
        }
    }

    /**
     * Main-looper handler for the delayed WmUsageDialogActivity launches; keeping them in one
     * field lets onDestroy cancel them all with one call.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun setLayoutId(): Int = R.layout.activity_wm_mine

    /**
     * Handles replies to the update request sent from the rl_update click.
     */
    override fun startObserve() {
        mViewModel?.apply {
            // configValue is parsed before status is checked; Gson returns null for null input,
            // and the null check below covers that case.
            updateLiveData.observe(this@WmMineActivity) { responseBean ->
                val configValueBean: WmUpdateInfoBean? = Gson().fromJson(
                    responseBean.configValue,
                    WmUpdateInfoBean::class.java
                )
                // Status 1 with a parsed config goes on to compare versions, and any other status
                // shows the already-latest toast. Status 1 with a null config or a missing
                // versionId shows nothing at all.
                if (responseBean.status == 1) {
                    if (configValueBean != null) {
                        //当前应用的版本号
                        if (configValueBean.versionId == null) {
                            return@observe
                        }
                        // AppSizeUtils.isUpdata gets the installed version name first and the
                        // server versionId second; true leads to the update dialog.
                        val compareVersion = AppSizeUtils.isUpdata(
                            AppUtils.getAppVersionName(),
                            configValueBean.versionId!!
                        )
                        if (compareVersion) {
                            // When an update is found, versionBody, downloadUrl and mustUpdate
                            // must all be present, since each is asserted non-null before the
                            // dialog is built.
                            val versionId = configValueBean.versionId!!
                            val versionBody = configValueBean.versionBody!!
                            val downloadUrl = configValueBean.downloadUrl!!
                            val mustUpdate = configValueBean.mustUpdate!!
                            versionDialogWm = WmNewVersionDialog(
                                this@WmMineActivity,
                                versionId, versionBody, downloadUrl, mustUpdate
                            )
                            versionDialogWm!!.show()
                        } else {
                            ToastUtils.showShort("您已是最新版本")
                        }
                    }
                } else {
                    ToastUtils.showShort("您已是最新版本")
                }
            }
        }
    }

    /**
     * Obtains MineViewModel through Koin's getViewModel.
     */
    override fun initVM(): MineViewModel = getViewModel()

    /**
     * Wires every click handler once; row states are left to onResume, except the usage row, which
     * is refreshed at the end.
     */
    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this, "wmxj_setting")
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_pro_top))
        StatusBarUtil.darkMode(this)
        findViewById<TextView>(R.id.tv_version).text = "V ${AppUtils.getAppVersionName()}"
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_about), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@WmMineActivity, "gywm")
                startActivity<WmAboutUsActivity>()
            }
        })
        //通知消息开关
        findViewById<CheckBox>(R.id.cb_switch).isChecked = PushSettings.getInstance().isPushEnabled
        // The checkbox is set from PushSettings before this listener is attached, so that first
        // assignment is not written back; later toggles store the new value immediately.
        findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener { _, isChecked ->
            PushSettings.getInstance().isPushEnabled = isChecked
        }

        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_ys), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@WmMineActivity, "ysxy")
                WmWebHelper.showWeb1(this@WmMineActivity, "privacy_agreement", "隐私政策")
            }
        })
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_xy), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@WmMineActivity, "ysxy")
                WmWebHelper.showWeb1(this@WmMineActivity, "user_agreement", "用户协议")
            }
        })
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_fb), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@WmMineActivity, "yjfk")
                startActivity<WmFeedbackActivity>()
            }
        })
        RxUtils.doubleClick(findViewById<ImageView>(R.id.iv_back), object : RxUtils.OnEvent {
            override fun onEventClick() {
                finish()
            }
        })
        // Builds the update request from fixed appSource and configKey values plus the build
        // channel; the reply comes back through updateLiveData in startObserve.
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_update), object : RxUtils.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@WmMineActivity, "jcgx")
                val wmUpdateRequest = WmUpdateRequest()
                wmUpdateRequest.appSource = "hgcome"
                wmUpdateRequest.channelName = ChannelUtil.getChannel(this@WmMineActivity)
                wmUpdateRequest.configKey = "version_message_info"
                mViewModel.getMainUpdate(wmUpdateRequest)
            }
        })
        // READ_EXTERNAL_STORAGE is requested first: when granted XCM.showWallWgX1 is called with
        // false, and when refused CkBZDialogWm is shown instead. This row uses a plain click
        // listener, while most others go through RxUtils.doubleClick.
        findViewById<LinearLayout>(R.id.pro_bz).setOnClickListener {
            SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build("android.permission.READ_EXTERNAL_STORAGE"),
                object : CheckRequestPermissionsListener {
                    override fun onAllPermissionOk(allPermissions: Array<Permission>) {
                        XCM.showWallWgX1(this@WmMineActivity, false)
                    }

                    override fun onPermissionDenied(refusedPermissions: Array<Permission>) {
                        val ckBZDialogWm = CkBZDialogWm(this@WmMineActivity)
                        ckBZDialogWm.show()
                    }
                })
        }

        // First step of account cancellation; agreeing here opens the second dialog through
        // showUnRegistAccoutTwo. The listener is set again on every click, replacing the previous
        // one.
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_account_unregist), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (unRegistAccountDialog == null) {
                    unRegistAccountDialog = UnRegistAccountDialog(this@WmMineActivity, 0)
                }
                unRegistAccountDialog!!.setSurekListen(object :
                    UnRegistAccountDialog.OnClickListen {
                    override fun onClickAgree() {
                        showUnRegistAccoutTwo()
                    }
                })
                unRegistAccountDialog!!.show()
            }
        })

        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_sdk), object : RxUtils.OnEvent {
            override fun onEventClick() {
                WmWebHelper.showWeb1(this@WmMineActivity, "sdk_list_agreement", "第三方SDK列表")
            }
        })

        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.rl_detailed), object : RxUtils.OnEvent {
            override fun onEventClick() {
                WmWebHelper.showWeb1(this@WmMineActivity, "detailed_list_agreement", "收集个人信息明示清单")
            }
        })

        // Acts on the flags cached by the last getStatu call.
        findViewById<LinearLayout>(R.id.pro_safe_notifa).setOnClickListener { getNotification() }

        // vivo opens the vivo manager; every other manufacturer, null included, goes through
        // AppRomutils.requestFloatPermission.
        findViewById<LinearLayout>(R.id.pro_xfc).setOnClickListener {
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this)
            } else {
                AppRomutils.requestFloatPermission(this)
            }
            mHandler.postDelayed(
                { startActivity(Intent(this, WmUsageDialogActivity::class.java)) },
                500
            )
        }
        // Manufacturers other than Xiaomi and vivo match no branch, so only the delayed dialog
        // starts; onResume hides this row for them.
        findViewById<LinearLayout>(R.id.pro_nitifa).setOnClickListener {
            if ("Xiaomi" == manufacturer) {
                AppRomutils.goMiMainager(this)
            }
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this)
            }
            mHandler.postDelayed(
                { startActivity(Intent(this, WmUsageDialogActivity::class.java)) },
                500
            )
        }
        // Same routing as pro_nitifa; onResume shows this row only on Xiaomi and vivo.
        findViewById<LinearLayout>(R.id.pro_sp).setOnClickListener {
            if ("Xiaomi" == manufacturer) {
                AppRomutils.goMiMainager(this)
            }
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this)
            }
            mHandler.postDelayed(
                { startActivity(Intent(this, WmUsageDialogActivity::class.java)) },
                500
            )
        }
        // Opens the system usage access list; its return matches
        // RESULT_ACTION_USAGE_ACCESS_SETTINGS in onActivityResult, which calls getUsage.
        RxUtils.doubleClick(findViewById<LinearLayout>(R.id.pro_usage), object : RxUtils.OnEvent {
            override fun onEventClick() {
                val usageIntent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                startActivityForResult(usageIntent, RESULT_ACTION_USAGE_ACCESS_SETTINGS)
                mHandler.postDelayed(
                    { startActivity(Intent(this@WmMineActivity, WmUsageDialogActivity::class.java)) },
                    500
                )
            }
        })
        getUsage()
    }

    override fun initData() {

    }

    /**
     * Refreshes only the row tied to the returning request code, whatever resultCode is; any
     * exception, including one from super, is caught and ignored.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == REQUEST_NOTIFA) {
                getStatu()
            } else if (requestCode == REQUEST_BACKRUN) {

            } else if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
                getbz()
            } else if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
                getUsage()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every pending post on mHandler so no WmUsageDialogActivity launch fires after
        // destruction; the exit task from showUnRegistAccoutTwo sits on a different Handler and is
        // not affected.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * EventBus subscriber run on the main thread, acting only on code 111. When the wallpaper is
     * now enabled the row takes the done state and the yy event is logged. Otherwise fh is logged
     * and the row is left as is, whereas getbz would reset it to the action state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: WallMsg) {
        if (wallMsg.getCode() == 111) {
            val wallpaperEnabled = AppRomutils.isWallpaperEnabled(this)
            if (wallpaperEnabled) {
                findViewById<TextView>(R.id.tv_bz).text = "已开启"
                findViewById<LinearLayout>(R.id.pro_bz).isEnabled = false
                findViewById<TextView>(R.id.tv_bz).isSelected = true
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }

    /**
     * Row visibility is set by manufacturer before states are refreshed. Xiaomi and vivo show both
     * vendor rows and set tv_num to 6, while OPPO and all others hide them and set 4. Then the
     * notification, floating-window (getVivo on vivo, getFloat otherwise), vendor and wallpaper
     * rows are refreshed in that order.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        if ("Xiaomi" == manufacturer || "vivo" == manufacturer) {
            findViewById<TextView>(R.id.tv_num).text = "6"
            findViewById<LinearLayout>(R.id.pro_sp).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.pro_nitifa).visibility = View.VISIBLE
        } else if ("OPPO" == manufacturer) {
            findViewById<TextView>(R.id.tv_num).text = "4"
            findViewById<LinearLayout>(R.id.pro_nitifa).visibility = View.GONE
            findViewById<LinearLayout>(R.id.pro_sp).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_num).text = "4"
            findViewById<LinearLayout>(R.id.pro_sp).visibility = View.GONE
            findViewById<LinearLayout>(R.id.pro_nitifa).visibility = View.GONE
        }
        getStatu()
        if ("vivo" == manufacturer) {
            getVivo()
        } else {
            getFloat()
        }
        if ("Xiaomi" == manufacturer) {
            getMiStatu()
            getMiSp()
        }

        if ("vivo" == manufacturer) {
            getVivoHt()
            getVivoSp()
        }
        getbz()
    }

    /**
     * Asks the system to exempt this package from battery optimisation; the intent carries a
     * package: URI for this app. A failure to start is printed and ignored, and the result comes
     * back under REQUEST_BACKRUN.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent =
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, REQUEST_BACKRUN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Second cancellation step, with its dialog created once and reused like the first. Agreeing
     * shows a toast and runs mGoUnlockTask 3000 ms later on a new Handler bound to the calling
     * thread's looper, so clearing mHandler in onDestroy does not cancel it.
     */
    fun showUnRegistAccoutTwo() {
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = UnRegistAccountDialog(this, 1)
        }
        unRegistAccountDialogTwo!!.setSurekListen(object :
            UnRegistAccountDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(this@WmMineActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
                Handler().postDelayed(mGoUnlockTask, 3000);
            }
        })
        unRegistAccountDialogTwo!!.show()
    }

    /**
     * 关闭全部 Activity，退出应用。
     */
    private val mGoUnlockTask = Runnable {
        XIActivityUtil.INSTANCE.popAllActivity()
    }
}
