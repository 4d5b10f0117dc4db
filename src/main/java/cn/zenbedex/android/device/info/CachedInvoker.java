package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * A single shared instance created when the class loads; collect() simply delegates to
 * collectCachedInfo.
 */
public final class CachedInvoker implements IdServiceConnection {

    private static CachedInvoker instance = new CachedInvoker();

    public static CachedInvoker getInstance() {
        return instance;
    }


    @Override
    public Object collect() {
        return DeviceInfoCollector.collectCachedInfo();
    }
}
