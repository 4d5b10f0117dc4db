package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class CpuCollector {

    private CpuCollector() {
    }

    static Fetcher get() {
        return InstanceProvider.getInstance();
    }
}
