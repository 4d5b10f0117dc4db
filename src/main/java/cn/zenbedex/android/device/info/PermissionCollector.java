package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class PermissionCollector {

    private PermissionCollector() {
    }

    static Fetcher collect(Context context) {
        return () -> context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE);
    }
}
