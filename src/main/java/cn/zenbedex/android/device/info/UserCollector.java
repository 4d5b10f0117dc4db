package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class UserCollector {

    private UserCollector() {
    }

    static Fetcher get() {
        return DeviceSingletonHandler.getInstance();
    }
}
