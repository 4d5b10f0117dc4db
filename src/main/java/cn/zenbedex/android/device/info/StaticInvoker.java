package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * A single shared instance created when the class loads; collect() delegates to collectStaticInfo.
 */
public final class StaticInvoker implements IdServiceConnection {

    private static StaticInvoker instance = new StaticInvoker();

    public static StaticInvoker getInstance() {
        return instance;
    }

    @Override
    public Object collect() {
        return DeviceInfoCollector.collectStaticInfo();
    }
}
