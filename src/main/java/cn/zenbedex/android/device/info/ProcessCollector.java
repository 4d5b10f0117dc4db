package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class ProcessCollector {

    private ProcessCollector() {
    }

    static Fetcher get() {
        return ProviderFactory.create();
    }
}
