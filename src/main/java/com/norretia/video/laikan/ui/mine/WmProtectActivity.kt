/*
 * Shows a checklist of device settings and permissions and guides the user to grant each one. Each
 * row's click opens a system or vendor settings page, and most rows then post a
 * WmUsageDialogActivity launch 500 ms later on the main-thread handler. Every status method sets
 * its label to a granted or to-do text, disables the row once the item is granted and marks the
 * label selected. Status is re-read in onResume and, per request code, in onActivityResult. The
 * manufacturer string read in initView decides which rows are visible and which vendor checks run.
 */
package com.norretia.video.laikan.ui.mine

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.DeviceUtils

import com.dorvonix.base.wall.bean.WallMsg
import com.norretia.video.laikan.R
import com.norretia.video.laikan.ui.base.BaseActivity
import com.norretia.video.laikan.util.AppRomutils
import com.norretia.video.laikan.util.LockUtil
import com.norretia.video.laikan.util.NotificationsUtils
import com.norretia.video.laikan.util.RxUtils
import com.norretia.video.laikan.util.StatusBarUtil
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_wm_protect.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.qw.soul.permission.SoulPermission
import com.qw.soul.permission.bean.Permissions

class WmProtectActivity : BaseActivity() {
    /**
     * Filled in initView and compared by exact, case-sensitive match with "Xiaomi", "vivo" and
     * "OPPO", so any other spelling takes the default branches.
     */
    private var manufacturer: String? = null
    /**
     * Request codes given to startActivityForResult; onActivityResult dispatches on them to
     * re-check only the matching item.
     */
    private val REQUEST_NOTIFA = 1
    private val REQUEST_BACKRUN = 2
    private val REQUEST_CODE_SET_WALLPAPER = 3

    private val RESULT_ACTION_USAGE_ACCESS_SETTINGS = 4

    /**
     * Runs the delayed dialog launches; onDestroy clears its queue so a pending launch cannot fire
     * after the activity is destroyed.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    override fun setLayoutId(): Int = R.layout.activity_wm_protect

    override fun initView(savedInstanceState: Bundle?) {
        manufacturer = DeviceUtils.getManufacturer()
        StatusBarUtil.setPaddingSmart(this, rl_pro_top)
    }

    /**
     * Needed because the battery row calls requestIgnoreBatteryOptimizations, which is itself
     * marked as requiring API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        iv_pro_back.setOnClickListener { finish() }
        pro_bz.setOnClickListener {
            // The wallpaper row asks for storage read access first; WmProtectPermissionCallback
            // decides what happens for a grant or a denial.
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), WmProtectPermissionCallback(this))
        }
        pro_safe_notifa.setOnClickListener {
            getNotification()
        }
        pro_xfc.setOnClickListener {
            // vivo goes to its own manager page; every other maker uses the generic
            // floating-window request.
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this@WmProtectActivity)
            } else {
                AppRomutils.requestFloatPermission(this@WmProtectActivity)
            }
            // Posting with a 500 ms delay starts the dialog activity after the settings page, not
            // before it.
            mHandler.postDelayed({
                startActivity(Intent(
                    this@WmProtectActivity,
                    WmUsageDialogActivity::class.java
                ))
            }, 500)
        }
        pro_nitifa.setOnClickListener {
            // Two separate ifs: on any other maker no settings page opens, but the dialog still
            // launches; onResume hides this row there.
            if ("Xiaomi" == manufacturer) {
                AppRomutils.goMiMainager(this@WmProtectActivity)
            }
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this@WmProtectActivity)
            }
            mHandler.postDelayed({
                startActivity(Intent(
                    this@WmProtectActivity,
                    WmUsageDialogActivity::class.java
                ))
            }, 500)
        }
        pro_sp.setOnClickListener {
            // Same manufacturer routing as the background-start row; the difference is which
            // status method refreshes the row afterwards.
            if ("Xiaomi" == manufacturer) {
                AppRomutils.goMiMainager(this@WmProtectActivity)
            }
            if ("vivo" == manufacturer) {
                AppRomutils.goVivoMainager(this@WmProtectActivity)
            }
            mHandler.postDelayed({
                startActivity(Intent(
                    this@WmProtectActivity,
                    WmUsageDialogActivity::class.java
                ))
            }, 500)
        }
        pro_battery.setOnClickListener() {
            requestIgnoreBatteryOptimizations()
        }
        // The usage row is the only one wired through RxUtils.doubleClick rather than a plain
        // listener.
        RxUtils.doubleClick(pro_usage, object : RxUtils.OnEvent {
            override fun onEventClick() {
                val intent =
                    Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                startActivityForResult(intent, RESULT_ACTION_USAGE_ACCESS_SETTINGS)
                mHandler.postDelayed({
                    startActivity(Intent(
                        this@WmProtectActivity,
                        WmUsageDialogActivity::class.java
                    ))
                }, 500)
            }
        })
        // The usage status is read here and on its activity result, not in onResume.
        getUsage()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        // Xiaomi and vivo show the background-start and lock-screen rows with a count of 6. OPPO
        // and every other maker hide both rows and show 4, so those two branches behave the same.
        if ("Xiaomi" == manufacturer || "vivo" == manufacturer) {
            tv_num.text = "6"
            pro_sp.visibility = View.VISIBLE
            pro_nitifa.visibility = View.VISIBLE
        } else if ("OPPO" == manufacturer) {
            tv_num.text = "4"
            pro_nitifa.visibility = View.GONE
            pro_sp.visibility = View.GONE
        } else {
            tv_num.text = "4"
            pro_sp.visibility = View.GONE
            pro_nitifa.visibility = View.GONE
        }
        getStatu()
        // vivo reads an integer status code in getVivo; every other maker uses the boolean check
        // in getFloat.
        if ("vivo" == manufacturer) getVivo() else getFloat()
        if ("Xiaomi" == manufacturer) {
            getMiStatu()
            getMiSp()
        }
        if ("vivo" == manufacturer) {
            getVivoHt()
            getVivoSp()
        }
        getWhite()
        getWallpaperStatus()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Maps each request code to its refresh. For example, returning from the notification
            // settings started in getNotification re-runs getStatu.
            if (requestCode == REQUEST_NOTIFA) {
                getStatu()
            } else if (requestCode == REQUEST_BACKRUN) {
                getWhite()
            } else if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
                getWallpaperStatus()
            } else if (requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS) {
                getUsage()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Disabling the row once permission is granted stops the user from reopening the settings
     * page.
     */
    private fun getFloat() {
        val checkFloatPermission = AppRomutils.checkFloatPermission(this)
        if (checkFloatPermission) {
            tv_xfc.text = "已修复"
            pro_xfc.setEnabled(false)
            tv_xfc.setSelected(true)
        } else {
            tv_xfc.text = "去修复"
            pro_xfc.setEnabled(true)
            tv_xfc.setSelected(false)
        }
    }

    private fun getVivo() {
        // A status of 1 means not granted and 0 means granted. Any other value changes nothing, so
        // the row keeps whatever state it showed before.
        if (AppRomutils.getFloatPermissionStatus(this) == 1) {
            tv_xfc.text = "去修复"
            pro_xfc.setEnabled(true)
            tv_xfc.setSelected(false)
        } else if (AppRomutils.getFloatPermissionStatus(this) == 0) {
            tv_xfc.text = "已修复"
            pro_xfc.setEnabled(false)
            tv_xfc.setSelected(true)
        }
    }

    private fun getMiStatu() {
        // getMiStatu and getVivoHt both drive tv_ht and pro_nitifa. Which of them runs depends on
        // the manufacturer.
        if (!AppRomutils.canBackgroundStart(this)) {
            tv_ht.text = "去开启"
            pro_nitifa.setEnabled(true)
            tv_ht.setSelected(false)
        } else {
            tv_ht.text = "已开启"
            pro_nitifa.setEnabled(false)
            tv_ht.setSelected(true)
        }
    }

    private fun getVivoHt() {
        // Only a status of 1 counts as not allowed; 0 or any other value is shown as allowed.
        if (AppRomutils.getvivoBgStartActivityPermissionStatus(this) == 1) {
            tv_ht.text = "去开启"
            pro_nitifa.setEnabled(true)
            tv_ht.setSelected(false)
        } else {
            tv_ht.text = "已开启"
            pro_nitifa.setEnabled(false)
            tv_ht.setSelected(true)
        }
    }

    private fun getVivoSp() {
        // As in getVivoHt, only 1 is treated as not enabled for the vivo lock-screen status.
        if (AppRomutils.getVivoLockStatus(this) == 1) {
            tv_sp.text = "去开启"
            pro_sp.setEnabled(true)
            tv_sp.setSelected(false)
        } else {
            tv_sp.text = "已开启"
            pro_sp.setEnabled(false)
            tv_sp.setSelected(true)
        }
    }

    private fun getMiSp() {
        if (!AppRomutils.canShowLockView(this)) {
            tv_sp.text = "去开启"
            pro_sp.setEnabled(true)
            tv_sp.setSelected(false)
        } else {
            tv_sp.text = "已开启"
            pro_sp.setEnabled(false)
            tv_sp.setSelected(true)
        }
    }

    /**
     * Cached by getStatu and read by getNotification, so a click acts on the last refresh, not on
     * a fresh check.
     */
    private var notificationEnabled = false
    private var notificationChannelEnabled = false
    private fun getStatu() {
        notificationEnabled = NotificationsUtils.areNotificationsEnabled(this)
        // On API 26 and above the item is fixed only when app notifications and the "Notifa"
        // channel are both enabled. Below 26 there are no channels, so only the app-level flag
        // counts.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationChannelEnabled = NotificationsUtils.checkNotificationsChannelEnabled(
                this, "Notifa"
            )
            if (notificationEnabled && notificationChannelEnabled) {
                tv_safe_nit.text = "已修复"
                pro_safe_notifa.setEnabled(false)
                tv_safe_nit.setSelected(true)
            } else {
                tv_safe_nit.text = "去修复"
                pro_safe_notifa.setEnabled(true)
                tv_safe_nit.setSelected(false)
            }
        } else {
            try {
                if (notificationEnabled) {
                    tv_safe_nit.text = "已修复"
                    pro_safe_notifa.setEnabled(false)
                    tv_safe_nit.setSelected(true)
                } else {
                    tv_safe_nit.text = "去修复"
                    pro_safe_notifa.setEnabled(true)
                    tv_safe_nit.setSelected(false)
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun getNotification() {
        if (Build.VERSION.SDK_INT >= 26) {
            // If both flags are already on, the click does nothing; the row is also disabled in
            // that state.
            if (!notificationEnabled || !notificationChannelEnabled) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName) //包名
                startActivityForResult(intent, REQUEST_NOTIFA)
                mHandler.postDelayed({
                    startActivity(Intent(
                        this@WmProtectActivity,
                        WmUsageDialogActivity::class.java
                    ))
                }, 500)
            }
        } else {
            if (!notificationEnabled) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                //API 26 以下的版本使用 app_package 和 app_uid
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                startActivityForResult(intent, REQUEST_NOTIFA)
                mHandler.postDelayed({
                    startActivity(Intent(
                        this@WmProtectActivity,
                        WmUsageDialogActivity::class.java
                    ))
                }, 500)
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + packageName)
            startActivityForResult(intent, REQUEST_BACKRUN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun getWhite() {
        // Granted here means the app is already exempt from battery optimization.
        if (!AppRomutils.isIgnoringBatteryOptimizations(this)) {
            tv_bat_whit.text = "去开启"
            pro_battery.setEnabled(true)
            tv_bat_whit.setSelected(false)
        } else {
            tv_bat_whit.text = "已开启"
            pro_battery.setEnabled(false)
            tv_bat_whit.setSelected(true)
        }
    }

    private fun getWallpaperStatus() {
        if (AppRomutils.isWallpaperSet(this)) {
            tv_bz.text = "已开启"
            pro_bz.setEnabled(false)
            tv_bz.setSelected(true)
        } else {
            tv_bz.text = "去开启"
            pro_bz.setEnabled(true)
            tv_bz.setSelected(false)
        }
    }

    private fun getUsage() {
        // Both LockUtil checks must pass before the usage item is shown as enabled. If either
        // fails, the row stays clickable.
        if (LockUtil.isNoOption(this) && LockUtil.isStatAccessPermissionSet(this)) {
            tv_bat_usage.text = "已开启"
            tv_bat_usage.setSelected(true)
            pro_usage.setEnabled(false)
        } else {
            tv_bat_usage.text = "去开启"
            tv_bat_usage.setSelected(false)
            pro_usage.setEnabled(true)
        }
    }

    //创建观察者
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: WallMsg) {
        //处理壁纸消息
        if (msg.getCode() == 111) {
            // This event only ever marks the wallpaper row as enabled. When the wallpaper is not
            // set, the row is left as it was and only the "fh" analytics event is sent.
            if (AppRomutils.isWallpaperSet(this)) {
                tv_bz.text = "已开启"
                pro_bz.setEnabled(false)
                tv_bz.setSelected(true)
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message from this handler.
        mHandler.removeCallbacksAndMessages(null)
    }
}
