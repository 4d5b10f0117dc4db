package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * Stateless; create() returns a new instance on every call.
 */
public final class FactoryInvoker implements IdServiceConnection {

    private FactoryInvoker() {
    }

    public static FactoryInvoker create() {
        return new FactoryInvoker();
    }

    @Override
    public Object collect() {
        return DeviceInfoCollector.collectFactoryInfo();
    }
}
