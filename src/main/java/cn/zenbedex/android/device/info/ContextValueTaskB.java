/*
 * Captures a context through the static factory and returns whatever
 * DeviceInfoCollector.fetchValueD yields for it each time get() runs, without caching or a null
 * check.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class ContextValueTaskB implements IdServiceConnection {

    private Context context;

    private ContextValueTaskB(Context context) {
        this.context = context;
    }

    public static ContextValueTaskB create(Context context) {
        return new ContextValueTaskB(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.fetchValueD(context);
    }
}
