package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * A single shared instance created when the class loads; collect() keeps no state.
 */
public final class SharedServiceInvoker implements IdServiceConnection {

    private static SharedServiceInvoker instance = new SharedServiceInvoker();

    public static SharedServiceInvoker getInstance() {
        return instance;
    }

    @Override
    public Object collect() {
        return DeviceInfoCollector.collectSharedServiceInfo();
    }
}
