package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class MemoryCollector {

    private MemoryCollector() {
    }

    static Fetcher collect(Context context, ActivityManager activityManager) {
        return MemoryInfoReader.create(context, activityManager);
    }
}
