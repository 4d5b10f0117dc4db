/*
 * Collects identifying strings about the running app and device, such as package details, a device
 * ID and a hash of the installed APK. Every method except getSafePackageName reaches Android
 * services through the Context held by AppContext's lazy instance, so that instance must be ready
 * before any of them is called. The methods share no state and can be called in any order, and
 * most turn failures into an empty string instead of throwing.
 */
package app.info.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import deviceid.UuidStore
import app.sdk.core.AppContext
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Method
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 应用信息
 *
 */
object AppInfo {

    /**
     * 获取设备唯一标识
     *
     */
    @SuppressLint("HardwareIds")
    fun getSafePackageName(): String {
        // Starts empty so that a null from UuidStore or a caught NameNotFoundException yields "";
        // any other exception propagates to the caller.
        var uniqueID = ""
        try {
            uniqueID = UuidStore.getOrCreateId() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return uniqueID;
    }


    fun getPackageName2(): String {
        var packagename = ""
        try {
            // Looks up the package info for this app's own package name, so the returned name
            // normally equals context.packageName; any exception leaves the empty default.
            val packageManager = AppContext.getLazyInstance().value.context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                AppContext.getLazyInstance().value.context.packageName,
                0
            )
            packagename = packageInfo.packageName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return packagename
    }

    /**
     * 获取应用名
     */
    fun getAppName(): String {
        var appname = ""
        try {
            val packageManager = AppContext.getLazyInstance().value.context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                AppContext.getLazyInstance().value.context.packageName,
                0
            )
            // When applicationInfo is absent, !! throws and the generic catch below leaves appname
            // as "".
            appname = packageInfo.applicationInfo!!.loadLabel(packageManager).toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return appname
    }

    /**
     * 获取版本名称
     *
     */
    fun getVersionName(): String {
        var version = ""
        try {
            val packageManager = AppContext.getLazyInstance().value.context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                AppContext.getLazyInstance().value.context.packageName,
                0
            )
            // A null versionName makes !! throw, which the catch turns into an empty result.
            version = packageInfo.versionName!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }


    // 通过反射按卡槽读取设备ID
    @SuppressLint("MissingPermission")
    fun getDeviceIdBySlot(slotId: Int): String? {
        var imei: String = ""
        try {
            val telephonyManager = AppContext.getLazyInstance().value.context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // getDeviceId(int) is found by reflection at runtime. If the method is missing, the
            // call is refused or it returns null, the empty catch leaves imei as "", so the result
            // is never null despite the String? type.
            val clz: Method = telephonyManager.javaClass.getMethod("getDeviceId", Int::class.javaPrimitiveType) //获取此方法
            imei = clz.invoke(telephonyManager, slotId) as String
        } catch (e: Exception) {
        }
        return imei
    }




    fun getApkMd5(): String? {
        var value = ""
        try {
            val apkPath: String = AppContext.getLazyInstance().value.context.packageResourcePath
            val file = File(apkPath)

            if (!file.isFile) {
                return ""
            }
            // Streams the APK into the digest in chunks of 1024 bytes until read returns -1 at end
            // of file; any failure while getting the algorithm or reading returns "" before
            // hashing.
            val buffer = ByteArray(1024)

            var digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("MD5")
                val input = FileInputStream(file)
                var len: Int = input.read(buffer, 0, 1024)
                while (len != -1) {
                    digest.update(buffer, 0, len)
                    len = input.read(buffer, 0, 1024)
                }
                input.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return ""
            }
            // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so the
            // result is left-padded with zeros to the full 32 characters.
            val bigInt = BigInteger(1, digest.digest())
            value = bigInt.toString(16).padStart(32, '0')
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return value
    }
}
