package cn.zenbedex.android.device.info;

import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import cn.zenbedex.android.common.ThreadPools;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device attributes DeviceInfoManager's static getters hand out: each is one Android lookup.
 */
public final class InfoFacade {

    private InfoFacade() {
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public static long getElapsedTime(Context context) {
        return SystemClock.elapsedRealtime();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    public static String getKernelVersion() {
        return DeviceInfoCollector.collectProperties();
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS[0];
    }

    public static String getMemoryInfo(Context context) {
        return text(DeviceInfoCollector.memoryInfo(context, (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)));
    }

    public static String getStorageInfo() {
        return text(DeviceInfoCollector.getSharedInfo());
    }

    public static String getAndroidIdValue() {
        return Build.ID;
    }

    public static String getHardwareInfo() {
        return Build.HARDWARE;
    }

    public static String getRuntimeInfo() {
        return System.getProperty("java.vm.version");
    }

    public static String getSensorInfo(Context context) {
        return text(DeviceInfoCollector.collectSensorInfo(context, (SensorManager) context.getSystemService(Context.SENSOR_SERVICE), null));
    }

    public static String getWifiInfo() {
        return text(new File("/sys/class/net/wlan0").exists());
    }

    public static String getBoardInfo() {
        return Build.BOARD;
    }

    public static Integer getCpuCount() {
        return DeviceInfoCollector.collectInstance();
    }

    public static String getCpuInfo() {
        return System.getProperty("os.arch");
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBootTime() {
        return text(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getRadioVersion() {
        return Build.getRadioVersion();
    }

    public static String getAccountInfo(Context context) {
        return text(AccountManager.get(context).getAccounts().length);
    }

    public static String getTelephonyInfo() throws Throwable {
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceId() {
        return Build.DEVICE;
    }

    public static String getAppInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getNetworkName(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    public static String getCarrierInfo(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    public static String getLocationInfo() {
        return TimeZone.getDefault().getID();
    }

    public static String getSimInfo(Context context) {
        return text(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState());
    }

    public static Integer getScreenInfo(Context context) {
        return DeviceInfoCollector.getContextInfo(context);
    }

    public static String getBatteryInfo(Context context) {
        return text(DeviceInfoCollector.collectSystemService(context));
    }

    public static String getProcessInfo(Context context) {
        return context.getApplicationInfo().processName;
    }

    public static String getInstallInfo(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static String getBootInfo(Context context) {
        return text(Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1));
    }

    public static String getDisplayInfo(Context context) {
        return DeviceInfoCollector.collectContextInfo(context);
    }

    public static String getStartupInfo() {
        return text(DeviceInfoManager.getUptime());
    }

    public static boolean isDebugging(Context context) {
        return DeviceInfoCollector.checkBooleanA(context) || android.os.Debug.isDebuggerConnected();
    }

    public static String getThermalInfo(Context context) {
        return text(((PowerManager) context.getSystemService(Context.POWER_SERVICE)).getCurrentThermalStatus());
    }

    public static String getSystemPropInfo(Context context) {
        return text(Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0));
    }

    public static String getDisplayMetrics(Context context) {
        return text(context.getResources().getDisplayMetrics().density);
    }

    public static String getGpuInfo(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().getGlEsVersion();
    }

    public static String getKeyguardInfo(Context context) {
        return text(((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure());
    }

    public static String getCameraInfo(Context context) {
        return text(DeviceInfoCollector.fetchValueE(context));
    }

    public static String getAudioInfo(Context context) {
        return text(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
    }

    public static boolean isSecurityEnabled(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
    }

    public static String getUserInfo() {
        return text(android.os.Process.myUserHandle().hashCode());
    }

    public static String getRootInfo(Context context) {
        return text(DeviceInfoCollector.collectCached());
    }

    public static String getHookInfo() {
        return text(DeviceInfoCollector.class.getClassLoader().getClass().getName());
    }

    public static String getEmulatorInfo(Context context) {
        return Build.PRODUCT;
    }

    public static String getRawSerial(Context context) {
        return DeviceInfoCollector.collectSerial(context);
    }

    public static String getSettingsInfo(Context context) {
        return DeviceInfoCollector.collectSettings(context);
    }

    public static String getBuildFingerprint(Context context) {
        return Build.FINGERPRINT;
    }

    public static Integer getNetworkCode(Context context, WifiManager wifiManager) {
        return wifiManager.getWifiState();
    }

    public static String getWifiMac(Context context, WifiManager wifiManager) {
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    public static String getBssid(Context context, ActivityManager activityManager) {
        return text(activityManager.isLowRamDevice());
    }

    public static int getCellId(Context context, LocationManager locationManager) {
        return locationManager.getAllProviders().size();
    }

    public static String getTelephonyId(Context context, TelephonyManager telephonyManager) {
        return telephonyManager.getSimOperatorName();
    }

    public static String getWifiId(Context context, WifiManager wifiManager) {
        return DeviceInfoCollector.wifiInfo(context, wifiManager);
    }

    public static String getNetworkId(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return DeviceInfoCollector.networkInfo(context, connectivityManager, wifiManager);
    }

    public static String getConnectivityId(Context context, ConnectivityManager connectivityManager) {
        return text(DeviceInfoCollector.getConnectivityState(context, connectivityManager));
    }

    public static String getSensorId(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return text(windowManager.getDefaultDisplay().getRotation());
    }

    public static String getLocationId(Context context, LocationManager locationManager) {
        return text(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    public static String getCombinedId(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkOperator();
    }

    /**
     * Live threads of the process, the pool's started threads among them.
     */
    public static String getContextId(ThreadPools threadPool) {
        return text(Thread.activeCount());
    }
}
