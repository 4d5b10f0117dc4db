/*
 * A single shared IdServiceConnection whose get returns the result of
 * DeviceInfoCollector.collectInstance on each call.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class InstanceInfoProvider implements IdServiceConnection {

    /**
     * Built eagerly when the class loads; getInstance returns this same object to every caller.
     */
    private static InstanceInfoProvider instance = new InstanceInfoProvider();

    public static InstanceInfoProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectInstance();
    }

}
