package cn.zenbedex.android.device.support;

import cn.zenbedex.android.device.info.SensorCollector;

public final class ContextValueTask {

    private ContextValueTask() {
    }

    /**
     * Starts a collection afresh: the sensor readings of an earlier one are dropped.
     */
    public static void init() {
        SensorCollector.clearValues();
    }
}
