package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class SecurityCollector {

    private SecurityCollector() {
    }

    static Fetcher get() {
        return FactoryInvoker.create();
    }
}
