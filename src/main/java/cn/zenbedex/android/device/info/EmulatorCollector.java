package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class EmulatorCollector {

    private EmulatorCollector() {
    }

    static Fetcher get() {
        return SharedHolder.getInstance();
    }
}
