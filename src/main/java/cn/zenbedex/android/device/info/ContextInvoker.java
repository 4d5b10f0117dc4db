package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.probe.IdServiceConnection;

/**
 * Holds the Context given at creation and passes it to collectContextInfo on each collect() call.
 */
public final class ContextInvoker implements IdServiceConnection {

    private Context context;

    private ContextInvoker(Context context) {
        this.context = context;
    }

    /**
     * The context is stored as given, with no null check.
     */
    public static ContextInvoker create(Context context) {
        return new ContextInvoker(context);
    }

    @Override
    public Object collect() {
        return DeviceInfoCollector.collectContextInfo(context);
    }
}
