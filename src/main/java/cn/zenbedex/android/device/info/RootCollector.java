package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class RootCollector {

    private RootCollector() {
    }

    static Fetcher get() {
        return CachedProvider.getInstance();
    }
}
