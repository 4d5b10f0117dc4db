package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class NfcCollector {

    private NfcCollector() {
    }

    static Fetcher get() {
        return CachedInvoker.getInstance();
    }
}
