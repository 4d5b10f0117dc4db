package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class NetworkCollector {

    private NetworkCollector() {
    }

    static Fetcher collect(Context context) {
        return SystemInfoReader.create(context);
    }
}
