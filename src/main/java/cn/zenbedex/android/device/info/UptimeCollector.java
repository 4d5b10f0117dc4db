package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class UptimeCollector {

    private UptimeCollector() {
    }

    static Fetcher get() {
        return DeviceInfoManager::getUptime;
    }
}
