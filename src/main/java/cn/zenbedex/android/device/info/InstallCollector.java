package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class InstallCollector {

    private InstallCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextTimestamp.of(context);
    }
}
