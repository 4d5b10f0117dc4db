package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class PowerCollector {

    private PowerCollector() {
    }

    static Fetcher collect(Context context) {
        return DeviceInfoFetcher.create(context);
    }
}
