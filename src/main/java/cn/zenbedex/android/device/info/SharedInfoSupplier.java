package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class SharedInfoSupplier implements IdServiceConnection {
    private static SharedInfoSupplier instance = new SharedInfoSupplier();

    /**
     * Returns the same shared instance as getInstance().
     */
    public static SharedInfoSupplier getSupplier() {
        return getInstance();
    }

    public static SharedInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        // Each call goes through to DeviceInfoCollector; no result is kept between calls.
        return DeviceInfoCollector.getSharedInfo();
    }
}
