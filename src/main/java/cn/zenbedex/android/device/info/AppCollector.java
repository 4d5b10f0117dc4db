package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class AppCollector {

    private AppCollector() {
    }

    static Fetcher collect(Context context) {
        return () -> DeviceInfoManager.getAppInfo(context);
    }
}
