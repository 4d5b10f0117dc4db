package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class SensorListCollector {

    private SensorListCollector() {
    }

    static Fetcher get() {
        return SingletonValueTaskA.getInstance();
    }
}
