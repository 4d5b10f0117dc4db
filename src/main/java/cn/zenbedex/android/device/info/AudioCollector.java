package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class AudioCollector {

    private AudioCollector() {
    }

    static Fetcher get() {
        return DefaultProvider.getInstance();
    }
}
