package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class SessionCollector {

    private SessionCollector() {
    }

    static Fetcher collect(Context context) {
        return CollectorFetcher.create(context);
    }
}
