/*
 * Wraps a Context as an IdServiceConnection, so code holding only the interface can later run
 * DeviceInfoCollector.collectContextInfo with that context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class ContextProvider implements IdServiceConnection {

    /**
     * Fixed at construction and reused on every get call.
     */
    private final Context context;

    /**
     * Private, so instances come only from create, which makes a new one per call.
     */
    private ContextProvider(Context context){
        this.context = context;
    }

    public static ContextProvider create(Context context) {
        return new ContextProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectContextInfo(context);
    }

}
