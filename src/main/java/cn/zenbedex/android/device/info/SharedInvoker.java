package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * A single shared instance created when the class loads; collect() may throw any Throwable from
 * collectSharedInfo.
 */
public final class SharedInvoker implements IdServiceConnection {

    private static SharedInvoker instance = new SharedInvoker();

    public static SharedInvoker getInstance() {
        return instance;
    }

    @Override
    public Object collect() throws Throwable {
        return DeviceInfoCollector.collectSharedInfo();
    }
}
