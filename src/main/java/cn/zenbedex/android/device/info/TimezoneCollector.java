package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class TimezoneCollector {

    private TimezoneCollector() {
    }

    static Fetcher collect(Context context) {
        return () -> java.util.TimeZone.getDefault().getID();
    }
}
