package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class IdFallbackCollector {

    private IdFallbackCollector() {
    }

    static Fetcher collect(Context context, int code) {
        return SettingReader.create(context, code);
    }
}
