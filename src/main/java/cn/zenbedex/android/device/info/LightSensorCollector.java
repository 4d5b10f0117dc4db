package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class LightSensorCollector {

    private LightSensorCollector() {
    }

    static Fetcher get() {
        return SensorCollector::getLightValues;
    }
}
