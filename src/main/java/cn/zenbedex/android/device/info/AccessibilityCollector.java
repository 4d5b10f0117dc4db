package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class AccessibilityCollector {

    private AccessibilityCollector() {
    }

    static Fetcher collect(Context context) {
        return () -> android.provider.Settings.Secure.getInt(context.getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED, 0);
    }
}
