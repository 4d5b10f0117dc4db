package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

/**
 * Holds the context until get() runs; the factory accepts null, and no check is made before it is
 * passed on.
 */
public final class ContextValueTaskA implements IdServiceConnection {

    private final Context context;

    private ContextValueTaskA(Context context) {
        this.context = context;
    }

    public static ContextValueTaskA create(Context context) {
        return new ContextValueTaskA(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.fetchValueB(context);
    }
}
