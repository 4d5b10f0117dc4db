package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class HookCollector {

    private HookCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextValueTaskA.create(context);
    }
}
