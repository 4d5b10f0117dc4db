package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class TraceCollector {

    private TraceCollector() {
    }

    static Fetcher get() {
        return ServiceInvoker.create();
    }
}
