package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class BuildCollector {

    private BuildCollector() {
    }

    static Fetcher get() {
        return CollectorHolder.create();
    }
}
