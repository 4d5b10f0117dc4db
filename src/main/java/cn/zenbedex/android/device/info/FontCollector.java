package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class FontCollector {

    private FontCollector() {
    }

    static Fetcher get() {
        return DefaultInvoker.create();
    }
}
