package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class InputMethodCollector {

    private InputMethodCollector() {
    }

    static Fetcher collect(Context context) {
        return () -> android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);
    }
}
