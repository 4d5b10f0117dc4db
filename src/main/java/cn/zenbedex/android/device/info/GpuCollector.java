package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class GpuCollector {

    private GpuCollector() {
    }

    static Fetcher collect(Context context) {
        return () -> DeviceInfoManager.getGpuInfo(context);
    }
}
