package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.WindowManager;

import cn.zenbedex.android.source.BaseInfoSource;

import java.io.File;
import java.util.UUID;

/**
 * The readers behind the deferred lookups of this package: each static method is one Android
 * lookup, and may throw when the service or value is missing (the store records that as not ok).
 */
public class DeviceInfoCollector {

    private final Context context;
    private String setting;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public static Context getResolver(DeviceInfoCollector collector) {
        return collector.context;
    }

    public static DeviceInfoCollector getStore(DeviceInfoCollector collector) {
        return collector;
    }

    public void store(String setting) {
        this.setting = setting;
    }

    public static String snapshot() {
        return Build.VERSION.RELEASE;
    }

    public static String gather() {
        return Build.DISPLAY;
    }

    public static Integer collect() {
        return Build.VERSION.SDK_INT;
    }

    public static String collectProperties() {
        return System.getProperty("os.version");
    }

    public static Integer collectInstance() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static Integer gatherCached() {
        return android.os.Process.myPid();
    }

    public static Boolean collectCached() {
        return new File("/system/xbin/su").exists();
    }

    public static String sharedInfo() {
        return Build.HARDWARE;
    }

    public static Integer collectDeviceId() {
        return android.os.Process.myUid();
    }

    public static Integer collectDefault() {
        return AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
    }

    public static Integer collectInfo() {
        return InputDevice.getDeviceIds().length;
    }

    public static Boolean collectCachedInfo() {
        return new File("/system/etc/permissions/android.hardware.nfc.xml").exists();
    }

    public static Integer collectDefaultInfo() {
        return new File("/system/fonts").list().length;
    }

    public static String collectFactoryInfo() {
        return Build.VERSION.SECURITY_PATCH;
    }

    public static Boolean collectServiceInfo() {
        return android.os.Debug.waitingForDebugger();
    }

    public static Integer collectSharedInfo() {
        return Thread.activeCount();
    }

    public static String collectSharedServiceInfo() {
        return System.getProperty("http.proxyHost");
    }

    public static Boolean collectStaticInfo() {
        return new File("/sys/class/net/tun0").exists();
    }

    public static String getRuntimeInfo() {
        return Environment.getExternalStorageState();
    }

    public static Long getSettingsInfo() {
        return SystemClock.elapsedRealtime();
    }

    public static Long getSharedInfo() {
        return Environment.getDataDirectory().getTotalSpace();
    }

    public static String fetchValueA() {
        return SensorCollector.getGravityValues();
    }

    public static String fetchValueC() {
        return SensorCollector.getAccelerometerValues();
    }

    public static String getDeviceInfo() {
        return SensorCollector.getGyroscopeValues();
    }

    public static String collectAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Integer collect(Context context) {
        return context.getResources().getConfiguration().uiMode;
    }

    public static Long timestamp(Context context) {
        return new File(context.getApplicationInfo().sourceDir).lastModified();
    }

    public static Boolean getDeviceInfo(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public static String deviceInfo(Context context) {
        return Settings.Global.getString(context.getContentResolver(), "device_name");
    }

    public static String collectMac(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
    }

    @SuppressWarnings("deprecation")
    public static String collectSerial(Context context) {
        return Build.SERIAL;
    }

    public static Boolean collectSimple(Context context) {
        return ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).hasVibrator();
    }

    public static Long storageInfo(Context context) {
        return context.getFilesDir().getFreeSpace();
    }

    public static Boolean systemInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).isActiveNetworkMetered();
    }

    public static Boolean checkBooleanA(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Boolean checkBooleanB(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP) != 0;
    }

    public static String collectContextInfo(Context context) {
        return context.getResources().getDisplayMetrics().toString();
    }

    public static Integer getContextInfo(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String fetchValueB(Context context) {
        return context.getClassLoader().getClass().getName();
    }

    public static String fetchValueD(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    public static Boolean fetchValueE(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static String collectPackage(Context context) {
        return context.getPackageName();
    }

    public static String collectSettings(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    }

    public static Integer collectSystemService(Context context) {
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static Integer collectContextAwareInfo(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
    }

    public static String systemSetting(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
    }

    /**
     * The fallback ID: a newly generated one.
     */
    public static String globalSetting() {
        return UUID.randomUUID().toString();
    }

    public static Integer collectActivityInfo(Context context, ActivityManager activityManager) {
        return activityManager.getRunningAppProcesses().size();
    }

    public static Long memoryInfo(Context context, ActivityManager activityManager) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    public static Integer collectLocation(Context context, LocationManager locationManager) {
        return locationManager.getProviders(true).size();
    }

    public static Integer collectSensorInfo(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return sensorManager.getSensorList(Sensor.TYPE_ALL).size();
    }

    public static Integer collectWifi(Context context, WifiManager wifiManager) {
        return wifiManager.getScanResults().size();
    }

    public static String getWifiSsid(Context context, WifiManager wifiManager) {
        return wifiManager.getConnectionInfo().getSSID();
    }

    public static String wifiInfo(Context context, WifiManager wifiManager) {
        return wifiManager.getConnectionInfo().getBSSID();
    }

    public static String networkInfo(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return connectivityManager.getActiveNetworkInfo().getTypeName();
    }

    public static Boolean getConnectivityState(Context context, ConnectivityManager connectivityManager) {
        return connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static Object getService(BaseInfoSource source) {
        return source.read();
    }
}
