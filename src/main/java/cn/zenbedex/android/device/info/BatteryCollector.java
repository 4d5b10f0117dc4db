package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class BatteryCollector {

    private BatteryCollector() {
    }

    static Fetcher collect(Context context) {
        return SystemServiceProvider.create(context);
    }
}
