package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class KernelCollector {

    private KernelCollector() {
    }

    static Fetcher get() {
        return PropertyProvider.getInstance();
    }
}
