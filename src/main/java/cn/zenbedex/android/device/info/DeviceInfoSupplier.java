package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class DeviceInfoSupplier implements IdServiceConnection {
    private static DeviceInfoSupplier instance = new DeviceInfoSupplier();

    public static DeviceInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        // Delegates on every call, so each get() returns whatever DeviceInfoCollector produces at
        // that moment; nothing is cached here.
        return DeviceInfoCollector.getDeviceInfo();
    }
}
