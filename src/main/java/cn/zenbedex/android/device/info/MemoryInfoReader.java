/*
 * Exposes memory information through the Fetcher interface: create captures a Context and an
 * ActivityManager, and each fetch hands both to DeviceInfoCollector.memoryInfo and returns its
 * result.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class MemoryInfoReader implements Fetcher {

    // <editor-fold defaultstate="expanded" desc="Init">

    private final Context context;
    private final ActivityManager activityManager;

    private MemoryInfoReader(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    /**
     * The constructor is private, so this factory is the only way to build an instance; neither
     * argument is checked for null here.
     */
    public static MemoryInfoReader create(Context context, ActivityManager activityManager) {
        return new MemoryInfoReader(context, activityManager);
    }

    // </editor-fold>

    @Override
    public Object fetch() {
        return DeviceInfoCollector.memoryInfo(this.context, this.activityManager);
    }

}
