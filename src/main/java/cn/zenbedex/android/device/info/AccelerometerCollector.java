package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class AccelerometerCollector {

    private AccelerometerCollector() {
    }

    static Fetcher get() {
        return SingletonValueTaskB.getInstance();
    }
}
