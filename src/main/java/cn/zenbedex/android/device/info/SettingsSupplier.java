package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class SettingsSupplier implements IdServiceConnection {
    private static SettingsSupplier instance = new SettingsSupplier();

    /**
     * The return type is the interface, so callers see only get().
     */
    public static IdServiceConnection getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        // Each call goes through to DeviceInfoCollector; nothing is cached.
        return DeviceInfoCollector.getSettingsInfo();
    }
}
