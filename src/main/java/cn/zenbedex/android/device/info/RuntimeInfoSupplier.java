package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class RuntimeInfoSupplier implements IdServiceConnection {
    private static RuntimeInfoSupplier instance = new RuntimeInfoSupplier();

    public static RuntimeInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        // Any Throwable from the collector reaches the caller unchanged.
        return DeviceInfoCollector.getRuntimeInfo();
    }
}
