package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class CameraCollector {

    private CameraCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextValueTaskC.create(context);
    }
}
