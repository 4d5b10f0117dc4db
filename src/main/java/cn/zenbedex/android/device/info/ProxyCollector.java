package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class ProxyCollector {

    private ProxyCollector() {
    }

    static Fetcher get() {
        return SharedServiceInvoker.getInstance();
    }
}
