package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class MagnetometerCollector {

    private MagnetometerCollector() {
    }

    static Fetcher get() {
        return SensorCollector::getMagneticValues;
    }
}
