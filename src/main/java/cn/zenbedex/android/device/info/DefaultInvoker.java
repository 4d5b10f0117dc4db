package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * Stateless, but create() still builds a new instance on every call.
 */
public final class DefaultInvoker implements IdServiceConnection {

    private DefaultInvoker() {
    }

    public static DefaultInvoker create() {
        return new DefaultInvoker();
    }

    @Override
    public Object collect() {
        return DeviceInfoCollector.collectDefaultInfo();
    }
}
