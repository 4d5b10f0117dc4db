package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class VpnCollector {

    private VpnCollector() {
    }

    static Fetcher get() {
        return StaticInvoker.getInstance();
    }
}
