package cn.zenbedex.android.device.support;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.device.info.DeviceIdCache2;

/**
 * The device ID as DeviceInfoManager asks for it, from the two ID caches of device.info.
 */
public final class DeviceIdCache {

    private DeviceIdCache() {
    }

    public static String load(Context context) {
        return DeviceIdCache2.loadIds(context);
    }

    public static String getDeviceIdCached() {
        return cn.zenbedex.android.device.info.DeviceIdCache.getCachedId(
                cn.zenbedex.android.device.info.DeviceIdCache.getInstance());
    }

    public static String getActivityIdValue(Context context, ActivityManager activityManager) {
        return String.valueOf(activityManager.getMemoryClass());
    }
}
