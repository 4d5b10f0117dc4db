package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class AndroidCollector {

    private AndroidCollector() {
    }

    static Fetcher get() {
        return CheckRegistry.getInstance();
    }
}
