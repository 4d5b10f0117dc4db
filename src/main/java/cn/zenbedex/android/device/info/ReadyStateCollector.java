package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class ReadyStateCollector {

    private ReadyStateCollector() {
    }

    static Fetcher get() {
        return SettingsSupplier.getInstance();
    }
}
