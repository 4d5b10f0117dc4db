package com.norretia.video.laikan.util

import android.app.AppOpsManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

/**
 * 各厂商 ROM 的权限状态(悬浮窗、后台弹出界面、锁屏显示、电池白名单、壁纸)与对应设置页
 */
object AppRomutils {

    private fun isManufacturer(name: String) = Build.MANUFACTURER.equals(name, ignoreCase = true)

    /** 小米、vivo 的后台弹出界面与锁屏显示需要在厂商权限页单独开启 */
    @JvmStatic
    fun isSpecialRom(context: Context): Boolean = isManufacturer("xiaomi") || isManufacturer("vivo")

    @JvmStatic
    fun checkFloatPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    @JvmStatic
    fun requestFloatPermission(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** vivo 悬浮窗：0 已允许，1 未允许 */
    @JvmStatic
    fun getFloatPermissionStatus(context: Context): Int = if (checkFloatPermission(context)) 0 else 1

    /** vivo 后台弹出界面：0 已允许，1 未允许 */
    @JvmStatic
    fun getvivoBgStartActivityPermissionStatus(context: Context): Int =
        queryVivoPermission(context, "content://com.vivo.permissionmanager.provider.permission/start_bg_activity")

    /** vivo 锁屏显示：0 已允许，1 未允许 */
    @JvmStatic
    fun getVivoLockStatus(context: Context): Int =
        queryVivoPermission(context, "content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action")

    private fun queryVivoPermission(context: Context, uri: String): Int {
        try {
            context.contentResolver.query(
                Uri.parse(uri), null, "pkgname = ?", arrayOf(context.packageName), null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex("currentstate"))
                }
            }
        } catch (e: Exception) {
        }
        return 0
    }

    /** 小米 后台弹出界面(op 10021) */
    @JvmStatic
    fun canBackgroundStart(context: Context): Boolean = checkMiuiOp(context, 10021)

    /** 小米 锁屏显示(op 10020) */
    @JvmStatic
    fun canShowLockView(context: Context): Boolean = checkMiuiOp(context, 10020)

    private fun checkMiuiOp(context: Context, op: Int): Boolean {
        if (!isManufacturer("xiaomi")) return true
        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            method.invoke(ops, op, Binder.getCallingUid(), context.packageName) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            true
        }
    }

    @JvmStatic
    fun goMiMainager(context: Context) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.putExtra("extra_pkgname", context.packageName)
        startOrAppDetails(context, intent)
    }

    @JvmStatic
    fun goVivoMainager(context: Context) {
        val intent = Intent()
        intent.component = ComponentName(
            "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
        )
        intent.putExtra("packagename", context.packageName)
        startOrAppDetails(context, intent)
    }

    private fun startOrAppDetails(context: Context, intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(details)
        }
    }

    @JvmStatic
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /** 系统允许设置壁纸 */
    @JvmStatic
    fun isWallpaperEnabled(context: Context): Boolean {
        val manager = WallpaperManager.getInstance(context)
        return manager.isWallpaperSupported && manager.isSetWallpaperAllowed
    }

    /** 当前动态壁纸是本应用的 */
    @JvmStatic
    fun isWallpaperSet(context: Context): Boolean =
        WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
}
