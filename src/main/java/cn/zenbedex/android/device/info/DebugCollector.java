package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class DebugCollector {

    private DebugCollector() {
    }

    static Fetcher read() {
        return android.os.Debug::isDebuggerConnected;
    }
}
