/*
 * Gathers device, network and environment attributes into one ConfigStore and hands it to a native
 * helper for output. A single shared instance is built from a Context and caches system service
 * handles, which collect() later passes to the collectors. collect() fills the store in a fixed
 * sequence mixed with native calls, signals readiness through release() and counts down the
 * caller's latch partway through, then keeps filling the remaining sections. readConfigForDemotion
 * and readConfigForComplete load the store under a key, read the native output and return it: raw
 * bytes for "complete" and Base64 text for "demotion". Most static methods only forward to
 * InfoFacade, DeviceIdProvider or DeviceIdCache.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import cn.zenbedex.android.common.ThreadPools;
import cn.zenbedex.android.core.ServiceBinder;
import cn.zenbedex.android.core.config.SdkConfig;
import cn.zenbedex.android.device.SdkState;
import cn.zenbedex.android.device.support.ConfigLoader;
import cn.zenbedex.android.device.support.ContextValueTask;
import cn.zenbedex.android.device.support.DeviceIdCache;
import cn.zenbedex.android.device.support.IdentityServiceStarter;
import cn.zenbedex.android.codec.value.ConfigStore;
import cn.zenbedex.android.shell.TDOption;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.common.SdkCore;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class DeviceInfoManager {

    /**
     * Volatile so that the double-checked locking in getInstance cannot publish a partly
     * constructed object to another thread.
     */
    private static volatile DeviceInfoManager instance;

    /**
     * Kept for the lifetime of the shared instance. Whatever Context the first getInstance call
     * passes is the one every collector later receives.
     */
    private Context context;
    /**
     * Created once in the constructor. collect() writes each section into it, release() signals on
     * it, and readConfig hands it to ConfigLoader.
     */
    private ConfigStore configStore;
    private DeviceIdProvider deviceIdProvider;

    /**
     * Any of these handles may stay null if a lookup throws or the sensor flag is off; the
     * collectors receive them exactly as stored.
     */
    private TelephonyManager telephonyManager;
    private WifiManager wifiManager;
    private ActivityManager activityManager;
    private WindowManager windowManager;
    private ConnectivityManager connectivityManager;
    private SensorManager sensorManager;
    private LocationManager locationManager;

    /**
     * Guards only readConfig, so the load and the native read for one key are not interleaved with
     * another reader's. It is a different monitor from the one the synchronized collect() uses, so
     * a read can run while collection is still in progress.
     */
    private final Object lock = new Object();

    /**
     * Fields are cleared and then assigned. All service lookups share one try block, so the first
     * failure leaves every later handle null. For example, if the "wifi" lookup throws, the
     * activity, window, connectivity, location and sensor handles all stay null. The error is
     * logged and not rethrown.
     */
    private DeviceInfoManager(Context context) {
        this.context = null;
        this.configStore = null;
        this.telephonyManager = null;
        this.wifiManager = null;
        this.activityManager = null;
        this.windowManager = null;
        this.connectivityManager = null;
        this.sensorManager = null;
        this.locationManager = null;
        this.deviceIdProvider = null;
        this.context = context;
        this.configStore = new ConfigStore();
        this.deviceIdProvider = new DeviceIdProvider();
        try {
            // The string keys are the values of the Context service-name constants
            // (TELEPHONY_SERVICE, WIFI_SERVICE, ACTIVITY_SERVICE and so on). A null context throws
            // NullPointerException here, which the catch below absorbs.
            this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
            this.wifiManager = (WifiManager) context.getSystemService("wifi");
            this.activityManager = (ActivityManager) context.getSystemService("activity");
            this.windowManager = (WindowManager) context.getSystemService("window");
            this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            this.locationManager = (LocationManager) context.getSystemService("location");
            // When SENSOR_ENABLED is off, sensorManager stays null and null is what
            // SensorCollector receives in collect().
            if (SdkConfig.SENSOR_ENABLED) {
                this.sensorManager = (SensorManager) context.getSystemService("sensor");
            }
        } catch (Exception ex) {
            SdkCore.logMessage(SdkCore.LogType.SYSTEM_SERVICE, "get system service error");
        }
    }

    public static long getElapsedTime(Context context) {
        return InfoFacade.getElapsedTime(context);
    }

    public static int getSdkVersion() {
        return InfoFacade.getSdkVersion();
    }

    public static String getDeviceModel() {
        return InfoFacade.getDeviceModel();
    }

    public static String getSerial() {
        return DeviceIdProvider.getSerial();
    }

    public static int getNetworkType(Context context) {
        return InfoFacade.getNetworkType(context);
    }

    public static String getBuildId() {
        return DeviceIdProvider.getBuildId();
    }

    public static String getHardwareId() {
        return DeviceIdProvider.getHardwareId();
    }

    /**
     * Static accessor that takes the instance explicitly and returns its store directly to the
     * caller.
     */
    public static ConfigStore getConfigStore(DeviceInfoManager manager) {
        return manager.configStore;
    }

    public static String getKernelVersion() {
        return InfoFacade.getKernelVersion();
    }

    public static String getCpuAbi() {
        return InfoFacade.getCpuAbi();
    }

    public static String getMemoryInfo(Context context) {
        return InfoFacade.getMemoryInfo(context);
    }

    public static String getStorageInfo() {
        return InfoFacade.getStorageInfo();
    }

    public static String getAndroidIdValue() {
        return InfoFacade.getAndroidIdValue();
    }

    public static String getHardwareInfo() {
        return InfoFacade.getHardwareInfo();
    }

    /**
     * Milliseconds since SdkState.startTime, returned boxed. Only negative results are clamped, to
     * 1. For example, startTime 10,000 and now 9,500 gives -500, which becomes 1, while a
     * difference of exactly 0 stays 0.
     */
    public static Long getUptime() {
        long uptime = System.currentTimeMillis() - SdkState.startTime;
        if (uptime < 0) {
            uptime = 1;
        }
        return uptime;
    }

    public static String getRuntimeInfo() {
        return InfoFacade.getRuntimeInfo();
    }

    public static String getSensorInfo(Context context) {
        return InfoFacade.getSensorInfo(context);
    }

    public static String getWifiInfo() {
        return InfoFacade.getWifiInfo();
    }

    public static String getBoardInfo() {
        return InfoFacade.getBoardInfo();
    }

    public static String getFingerprintId() {
        return DeviceIdProvider.getFingerprintId();
    }

    public static Integer getCpuCount() {
        return InfoFacade.getCpuCount();
    }

    public static String getCpuInfo() {
        return InfoFacade.getCpuInfo();
    }

    public static String getOsVersion() {
        return InfoFacade.getOsVersion();
    }

    public static String getManufacturer() {
        return InfoFacade.getManufacturer();
    }

    public static String getBrand() {
        return InfoFacade.getBrand();
    }

    public static String getBootTime() {
        return InfoFacade.getBootTime();
    }

    /**
     * Returns the Context captured by the first getInstance call.
     */
    public static Context getContext(DeviceInfoManager manager) {
        return manager.context;
    }

    public static String loadDeviceId(Context context) {
        return DeviceIdCache.load(context);
    }

    public static String getRadioVersion() {
        return InfoFacade.getRadioVersion();
    }

    public static String getAccountInfo(Context context) {
        return InfoFacade.getAccountInfo(context);
    }

    public static String getTelephonyInfo() throws Throwable {
        return InfoFacade.getTelephonyInfo();
    }

    /**
     * Decodes the bytes from readConfig as UTF-8. For this key readConfig returns Base64
     * characters, which are all ASCII, so decoding loses nothing. Returns null when readConfig
     * yields null, and also after any Throwable, which is logged as JSON first.
     */
    public String readConfigForDemotion() {
        try {
            byte[] data = readConfig(this.configStore, "demotion");
            if (data != null) {
                return new String(data, "utf-8");
            }
        } catch (Throwable throwable) {
            JSONObject jsonObject = SdkCore.toJson(throwable);
            SdkCore.logJson(SdkCore.LogType.EXCEPTION, jsonObject);
        }
        return null;
    }

    public static String getDeviceId() {
        return InfoFacade.getDeviceId();
    }

    public static String getAppInfo(Context context) {
        return InfoFacade.getAppInfo(context);
    }

    public static String getNetworkName(Context context) {
        return InfoFacade.getNetworkName(context);
    }

    public static String getCarrierInfo(Context context) {
        return InfoFacade.getCarrierInfo(context);
    }

    public static String getLocationInfo() {
        return InfoFacade.getLocationInfo();
    }

    public static String getSimInfo(Context context) {
        return InfoFacade.getSimInfo(context);
    }

    public static Integer getScreenInfo(Context context) {
        return InfoFacade.getScreenInfo(context);
    }

    public static String getBatteryInfo(Context context) {
        return InfoFacade.getBatteryInfo(context);
    }

    public static String getProcessInfo(Context context) {
        return InfoFacade.getProcessInfo(context);
    }

    /**
     * Takes no Context and returns whatever DeviceIdCache currently holds.
     */
    public static String getDeviceIdWithContext() {
        return DeviceIdCache.getDeviceIdCached();
    }

    public static String getInstallInfo(Context context) {
        return InfoFacade.getInstallInfo(context);
    }

    public static String getBootInfo(Context context) {
        return InfoFacade.getBootInfo(context);
    }

    public static String getDisplayInfo(Context context) {
        return InfoFacade.getDisplayInfo(context);
    }

    public static String getStartupInfo() {
        return InfoFacade.getStartupInfo();
    }

    public static boolean isDebugging(Context context) {
        return InfoFacade.isDebugging(context);
    }

    public static String getThermalInfo(Context context) {
        return InfoFacade.getThermalInfo(context);
    }

    public static String getSystemPropInfo(Context context) {
        return InfoFacade.getSystemPropInfo(context);
    }

    public static String getDisplayMetrics(Context context) {
        return InfoFacade.getDisplayMetrics(context);
    }

    public static String getGpuInfo(Context context) {
        return InfoFacade.getGpuInfo(context);
    }

    public static String getKeyguardInfo(Context context) {
        return InfoFacade.getKeyguardInfo(context);
    }

    public static String getCameraInfo(Context context) {
        return InfoFacade.getCameraInfo(context);
    }

    public static String getAudioInfo(Context context) {
        return InfoFacade.getAudioInfo(context);
    }

    public static boolean isSecurityEnabled(Context context) {
        return InfoFacade.isSecurityEnabled(context);
    }

    /**
     * Double-checked locking: the Context only matters on the first call, and later calls ignore
     * their argument and return the existing instance. A null context on the first call still
     * produces an instance, with a null context and null service handles.
     */
    public static DeviceInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager(context);
                }
            }
        }
        return instance;
    }

    public static String getUserInfo() {
        return InfoFacade.getUserInfo();
    }

    public static String getRootInfo(Context context) {
        return InfoFacade.getRootInfo(context);
    }

    public static String getHookInfo() {
        return InfoFacade.getHookInfo();
    }

    public static String getEmulatorInfo(Context context) {
        return InfoFacade.getEmulatorInfo(context);
    }

    /**
     * Returns the raw native bytes for the "complete" key. Any Throwable is logged as JSON and
     * yields null.
     */
    public byte[] readConfigForComplete() {
        try {
            return readConfig(this.configStore, "complete");
        } catch (Throwable throwable) {
            JSONObject jsonObject = SdkCore.toJson(throwable);
            SdkCore.logJson(SdkCore.LogType.EXCEPTION, jsonObject);
            return null;
        }
    }

    public static String getRawSerial(Context context) {
        return InfoFacade.getRawSerial(context);
    }

    public static String getSettingsInfo(Context context) {
        return InfoFacade.getSettingsInfo(context);
    }

    public static String getBuildFingerprint(Context context) {
        return InfoFacade.getBuildFingerprint(context);
    }

    public static Integer getNetworkCode(Context context, WifiManager wifiManager) {
        return InfoFacade.getNetworkCode(context, wifiManager);
    }

    public static String getWifiMac(Context context, WifiManager wifiManager) {
        return InfoFacade.getWifiMac(context, wifiManager);
    }

    public static String getBssid(Context context, ActivityManager activityManager) {
        return InfoFacade.getBssid(context, activityManager);
    }

    public static int getCellId(Context context, LocationManager locationManager) {
        return InfoFacade.getCellId(context, locationManager);
    }

    /**
     * Synchronized on the instance, so concurrent collect calls run one after another, while
     * readConfig can still proceed on its own lock. settings must be non-null because it is read
     * immediately. latch may be null.
     */
    public synchronized void collect(TDOption settings, CountDownLatch latch) {
        if (this.configStore == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either one selects
        // SdkConfig.DEFAULT_PARTNER. Otherwise the given code is used unchanged.
        String partnerCode = TextUtils.isEmpty(settings.getPartnerCode()) ? SdkConfig.DEFAULT_PARTNER : settings.getPartnerCode();
        IdentityServiceStarter.start();
        ContextValueTask.init();
        // The pool is initialised with the context before any collector runs, and the same pool is
        // later passed to RunCollector.
        ThreadPools threadPool = ThreadPools.getInstance();
        threadPool.init(this.context);
        // The id service connection is bound only in debug builds, and it receives this instance.
        if (SdkConfig.DEBUG) {
            ServiceBinder.bind(new IdServiceConnection(this));
        }
        // Native calls with codes 59, 55, 50, 54 and 37 are placed at fixed points in the
        // sequence. Keeping each collector on the same side of these calls preserves the existing
        // ordering between Java-side collection and native work.
        HelperJNI.call(59, new Object[]{SdkConfig.NATIVE_INIT_ARG});
        this.configStore.setVersion(VersionCollector.get());
        HelperJNI.call(55, new Object[]{this.context});
        this.configStore.setFlag(FlagCollector.collect(this.context));
        this.configStore.setOption(OptionCollector.collect(this.context));
        this.configStore.setPackage(PackageCollector.collect(this.context));
        // Codes 50, 54 and 37 all receive the same context, the resolved partner code and the
        // settings mask.
        HelperJNI.call(50, new Object[]{this.context, partnerCode, settings.getMask()});
        this.configStore.setCarrier(CarrierCollector.collect(this.context, this.telephonyManager));
        this.configStore.setWifi(WifiCollector.collect(this.context, this.wifiManager));
        this.configStore.setDevice(DeviceCollector.collect(this.context));
        this.configStore.setBuild(BuildCollector.get());
        this.configStore.setSensor(SensorCollector.collect(this.context, this.sensorManager, this.windowManager));
        this.configStore.setAndroid(AndroidCollector.get());
        this.configStore.setKernel(KernelCollector.get());
        this.configStore.setMemory(MemoryCollector.collect(this.context, this.activityManager));
        this.configStore.setStorage(StorageCollector.collect(this.context));
        this.configStore.setBattery(BatteryCollector.collect(this.context));
        this.configStore.setDisplay(DisplayCollector.collect(this.context));
        this.configStore.setCpu(CpuCollector.get());
        this.configStore.setNetwork(NetworkCollector.collect(this.context));
        this.configStore.setSession(SessionCollector.collect(this.context));
        HelperJNI.call(54, new Object[]{this.context, partnerCode, settings.getMask()});
        this.configStore.setProcess(ProcessCollector.get());
        this.configStore.setHook(HookCollector.collect(this.context));
        this.configStore.setRoot(RootCollector.get());
        this.configStore.setEmulator(EmulatorCollector.get());
        this.configStore.setSettings(SettingsCollector.collect(this.context));
        this.configStore.setUser(UserCollector.get());
        this.configStore.setAudio(AudioCollector.get());
        this.configStore.setCamera(CameraCollector.collect(this.context));
        if (SdkConfig.DEBUG) {
            // fall back to a generated id when none was collected
            ConfigStore.IdInfo idInfo = this.configStore.getIdInfo();
            // The same check runs again at the end of collect(), so an id that is still empty
            // after the later sections gets a second chance at the fallback.
            if (idInfo == null || TextUtils.isEmpty((CharSequence) idInfo.id)) {
                this.configStore.setIdFallback(IdFallbackCollector.collect(this.context, 308));
            }
        }
        // release() runs before the latch is counted down, so a waiting thread resumes only after
        // notifyReady has been called. The sections below are still being written when it resumes,
        // and readers woken by the latch can see them missing.
        release();
        if (latch != null) {
            latch.countDown();
        }
        // Everything from here to the end is collected after the latch has already been released.
        this.configStore.setInput(InputCollector.get());
        this.configStore.setUsb(UsbCollector.collect(this.context));
        this.configStore.setNfc(NfcCollector.get());
        this.configStore.setBluetooth(BluetoothCollector.collect(this.context));
        this.configStore.setConnection(ConnectionCollector.collect(this.context, this.wifiManager, this.connectivityManager, this.telephonyManager));
        this.configStore.setVibrator(VibratorCollector.collect(this.context));
        this.configStore.setPower(PowerCollector.collect(this.context));
        this.configStore.setLocale(LocaleCollector.collect(this.context));
        this.configStore.setWifiScan(WifiScanCollector.collect(this.context, this.wifiManager));
        this.configStore.setLocation(LocationCollector.collect(this.context, this.locationManager));
        this.configStore.setTimezone(TimezoneCollector.collect(this.context));
        this.configStore.setFont(FontCollector.get());
        this.configStore.setHotspot(HotspotCollector.collect(this.context, this.wifiManager));
        this.configStore.setWallpaper(WallpaperCollector.collect(this.context));
        this.configStore.setSecurity(SecurityCollector.get());
        this.configStore.setGpu(GpuCollector.collect(this.context));
        this.configStore.setKeyguard(KeyguardCollector.collect(this.context));
        this.configStore.setTrace(TraceCollector.get());
        this.configStore.setConnectivity(ConnectivityCollector.collect(this.context, this.connectivityManager));
        this.configStore.setTask(TaskCollector.get());
        this.configStore.setNetworkDetail(NetworkDetailCollector.collect(this.context, this.connectivityManager, this.wifiManager));
        this.configStore.setInstall(InstallCollector.collect(this.context));
        // Activity data is collected only when ACTIVITY_INFO_ENABLED is on. Otherwise this section
        // is never set.
        if (SdkConfig.ACTIVITY_INFO_ENABLED) {
            this.configStore.setActivity(ActivityCollector.collect(this.context, this.activityManager));
        }
        this.configStore.setAccessibility(AccessibilityCollector.collect(this.context));
        this.configStore.setAppInfo(AppCollector.collect(this.context));
        this.configStore.setProxy(ProxyCollector.get());
        this.configStore.setVpn(VpnCollector.get());
        this.configStore.setDebug(DebugCollector.read());
        this.configStore.setSignature(SignatureCollector.collect(this.context));
        this.configStore.setMount(MountCollector.get());
        this.configStore.setScreen(ScreenCollector.collect(this.context));
        this.configStore.setInputMethod(InputMethodCollector.collect(this.context));
        this.configStore.setUptime(UptimeCollector.get());
        this.configStore.setGps(GpsCollector.collect(this.context, this.locationManager));
        this.configStore.setFileSystem(FileSystemCollector.get());
        this.configStore.setPermission(PermissionCollector.collect(this.context));
        // Matches the constructor's flag: the sensor sections are filled only when a sensor
        // manager could have been fetched.
        if (SdkConfig.SENSOR_ENABLED) {
            this.configStore.setSensorInfo(SensorListCollector.get());
            this.configStore.setAccelerometer(AccelerometerCollector.get());
            this.configStore.setGyroscope(GyroscopeCollector.get());
            this.configStore.setMagnetometer(MagnetometerCollector.get());
            this.configStore.setLight(LightSensorCollector.get());
        }
        HelperJNI.call(37, new Object[]{this.context, partnerCode, settings.getMask()});
        // Uses the pool initialised at the start of collect().
        this.configStore.setRun(RunCollector.collect(threadPool));
        this.configStore.setFlagAll(FlagSummaryCollector.collect(this.context));
        // Second debug check, covering an id that is still empty once every section has been
        // stored.
        if (SdkConfig.DEBUG) {
            ConfigStore.IdInfo idInfo = this.configStore.getIdInfo();
            if (idInfo == null || TextUtils.isEmpty((CharSequence) idInfo.id)) {
                this.configStore.setIdFallback(IdFallbackCollector.collect(this.context, 308));
            }
        }
    }

    /**
     * Public and callable on its own; collect() calls it once, midway. When the store is null it
     * does nothing. Otherwise it passes ReadyStateCollector's value to notifyReady.
     */
    public void release() {
        ConfigStore configStore = this.configStore;
        if (configStore != null) {
            configStore.notifyReady(ReadyStateCollector.get());
        }

    }

    /**
     * Under the lock, loads the store for the key and then reads the native output. A null result
     * stays null, "complete" returns the raw bytes, and any other key returns URL-safe Base64 with
     * no padding or line breaks. For example, 4 bytes encode to 6 characters with no trailing '=',
     * and '+' and '/' become '-' and '_'.
     */
    private byte[] readConfig(ConfigStore configStore, String key) throws Throwable {
        synchronized (this.lock) {
            ConfigLoader.load(configStore, key, null);
            // The boolean argument is true only for "demotion" and false for "complete".
            byte[] data = (byte[]) HelperJNI.call(12, new Object[]{"demotion".equals(key)});
            if (data != null) {
                // the full report is returned raw, the reduced one as URL-safe Base64
                if ("complete".equals(key)) {
                    return data;
                } else {
                    return Base64.encode(data, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                }
            } else {
                return null;
            }
        }

    }

    public static String getTelephonyId(Context context, TelephonyManager telephonyManager) {
        return InfoFacade.getTelephonyId(context, telephonyManager);
    }

    public static String getWifiId(Context context, WifiManager wifiManager) {
        return InfoFacade.getWifiId(context, wifiManager);
    }

    public static String getNetworkId(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return InfoFacade.getNetworkId(context, connectivityManager, wifiManager);
    }

    public static String getConnectivityId(Context context, ConnectivityManager connectivityManager) {
        return InfoFacade.getConnectivityId(context, connectivityManager);
    }

    public static String getActivityId(Context context, ActivityManager activityManager) {
        // Returns the character content of the DeviceIdCache value as a new String.
        return new StringBuilder(DeviceIdCache.getActivityIdValue(context, activityManager)).toString();
    }

    public static String getSensorId(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return InfoFacade.getSensorId(context, sensorManager, windowManager);
    }

    public static String getLocationId(Context context, LocationManager locationManager) {
        return InfoFacade.getLocationId(context, locationManager);
    }

    public static String getCombinedId(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        return InfoFacade.getCombinedId(context, wifiManager, connectivityManager, telephonyManager);
    }

    /**
     * Forwards the thread pool to InfoFacade, the same pool type collect() initialises and later
     * passes to RunCollector.
     */
    public static String getContextId(ThreadPools threadPool) {
        return InfoFacade.getContextId(threadPool);
    }

}
