package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class VibratorCollector {

    private VibratorCollector() {
    }

    static Fetcher collect(Context context) {
        return SimpleProvider.create(context);
    }
}
