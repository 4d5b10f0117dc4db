/*
 * Adapts a Context to the IdServiceConnection interface. The static create factory holds the
 * context, and each get call passes it to DeviceInfoCollector.collectContextInfo and returns that
 * result unchanged.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class ContextHandler implements IdServiceConnection {

    private final Context context;

    private ContextHandler(Context context) {
        this.context = context;
    }

    public static ContextHandler create(Context context){
        return new ContextHandler(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectContextInfo(context);
    }
}
