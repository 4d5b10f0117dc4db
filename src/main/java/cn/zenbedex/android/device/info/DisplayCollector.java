package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class DisplayCollector {

    private DisplayCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextHandler.create(context);
    }
}
