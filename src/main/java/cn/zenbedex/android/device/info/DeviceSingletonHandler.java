/*
 * Exposes DeviceInfoCollector.collectDeviceId through the IdServiceConnection interface via one
 * eagerly created shared instance whose get call returns the collector's result unchanged.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class DeviceSingletonHandler implements IdServiceConnection {
    private static DeviceSingletonHandler sDeviceSingletonHandler = new DeviceSingletonHandler();

    public static DeviceSingletonHandler getInstance(){
        return sDeviceSingletonHandler;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.collectDeviceId();
    }

}
