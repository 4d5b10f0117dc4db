package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class MountCollector {

    private MountCollector() {
    }

    static Fetcher get() {
        return RuntimeInfoSupplier.getInstance();
    }
}
