package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * Keeps the Context given at creation and passes it to collectContextAwareInfo on every collect()
 * call.
 */
public final class ContextAwareInvoker implements IdServiceConnection {

    private final Context context;

    private ContextAwareInvoker(Context context) {
        this.context = context;
    }

    /**
     * Creates a new instance on every call.
     */
    public static ContextAwareInvoker create(Context context) {
        return new ContextAwareInvoker(context);
    }

    @Override
    public Object collect() {
        return DeviceInfoCollector.collectContextAwareInfo(context);
    }
}
