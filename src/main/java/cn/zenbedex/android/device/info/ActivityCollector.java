package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class ActivityCollector {

    private ActivityCollector() {
    }

    static Fetcher collect(Context context, ActivityManager activityManager) {
        return ActivityInvoker.create(context, activityManager);
    }
}
