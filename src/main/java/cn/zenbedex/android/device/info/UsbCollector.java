package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class UsbCollector {

    private UsbCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextAwareInvoker.create(context);
    }
}
