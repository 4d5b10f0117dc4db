package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class DeviceCollector {

    private DeviceCollector() {
    }

    static Fetcher collect(Context context) {
        return DeviceInfoReader.create(context);
    }
}
