package cn.zenbedex.android.device.info;

import cn.zenbedex.android.common.ThreadPools;
import cn.zenbedex.android.device.probe.core.Fetcher;

final class RunCollector {

    private RunCollector() {
    }

    static Fetcher collect(ThreadPools threadPool) {
        return () -> DeviceInfoManager.getContextId(threadPool);
    }
}
