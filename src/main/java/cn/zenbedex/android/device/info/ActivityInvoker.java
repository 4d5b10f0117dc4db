package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * Pairs a Context with an ActivityManager so collectActivityInfo receives both through the
 * IdServiceConnection interface.
 */
public final class ActivityInvoker implements IdServiceConnection {

    private final Context context;
    private final ActivityManager activityManager;

    private ActivityInvoker(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    /**
     * Both arguments are stored as given; neither is checked for null here.
     */
    public static ActivityInvoker create(Context context, ActivityManager activityManager) {
        return new ActivityInvoker(context, activityManager);
    }

    @Override
    public Object collect() {
        return DeviceInfoCollector.collectActivityInfo(context, activityManager);
    }
}
