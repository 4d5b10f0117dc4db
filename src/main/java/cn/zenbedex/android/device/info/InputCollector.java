package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class InputCollector {

    private InputCollector() {
    }

    static Fetcher get() {
        return SingletonInvokeHandler.getInstance();
    }
}
