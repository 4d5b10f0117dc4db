package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * Each collect() call delegates to DeviceInfoCollector.collectServiceInfo and passes any Throwable
 * on to the caller.
 */
public final class ServiceInvoker implements IdServiceConnection {

    private ServiceInvoker() {
    }

    /**
     * Returns a new instance on every call; no state is kept.
     */
    public static ServiceInvoker create() {
        return new ServiceInvoker();
    }

    @Override
    public Object collect() throws Throwable {
        return DeviceInfoCollector.collectServiceInfo();
    }
}
