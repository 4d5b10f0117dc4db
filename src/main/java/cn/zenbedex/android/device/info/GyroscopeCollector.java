package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class GyroscopeCollector {

    private GyroscopeCollector() {
    }

    static Fetcher get() {
        return DeviceInfoSupplier.getInstance();
    }
}
