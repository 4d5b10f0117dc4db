package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class FlagCollector {

    private FlagCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextBooleanCheckA.create(context);
    }
}
