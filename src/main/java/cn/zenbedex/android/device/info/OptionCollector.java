package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class OptionCollector {

    private OptionCollector() {
    }

    static Fetcher collect(Context context) {
        return AndroidIdProvider.create(context);
    }
}
