package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class VersionCollector {

    private VersionCollector() {
    }

    static Fetcher get() {
        return SingletonHolder.getInstance();
    }
}
