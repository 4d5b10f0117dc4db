package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class TaskCollector {

    private TaskCollector() {
    }

    static Fetcher get() {
        return SharedInvoker.getInstance();
    }
}
