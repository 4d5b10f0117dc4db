package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class ScreenCollector {

    private ScreenCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextInfoSupplier.create(context);
    }
}
