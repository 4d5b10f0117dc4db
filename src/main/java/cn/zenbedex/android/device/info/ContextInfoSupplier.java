package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class ContextInfoSupplier implements IdServiceConnection {
    private Context context;

    /**
     * The constructor is private; instances come only from create(Context).
     */
    private ContextInfoSupplier(Context context) {
        this.context = context;
    }

    public static ContextInfoSupplier create(Context context) {
        return new ContextInfoSupplier(context);
    }

    @Override
    public Object get() {
        // Uses the context captured at creation, so the supplier keeps that context alive for as
        // long as the supplier itself is held.
        return DeviceInfoCollector.getContextInfo(this.context);
    }
}
