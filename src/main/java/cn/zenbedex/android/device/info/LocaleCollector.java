package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class LocaleCollector {

    private LocaleCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextValueTaskB.create(context);
    }
}
