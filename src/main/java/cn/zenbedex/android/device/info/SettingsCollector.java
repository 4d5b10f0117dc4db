package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class SettingsCollector {

    private SettingsCollector() {
    }

    static Fetcher collect(Context context) {
        return SettingsContextProvider.create(context);
    }
}
