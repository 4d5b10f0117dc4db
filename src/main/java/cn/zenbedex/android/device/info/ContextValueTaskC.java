/*
 * Keeps the factory's context and passes it to DeviceInfoCollector.fetchValueE on every get()
 * call, returning that result directly with nothing stored between calls.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class ContextValueTaskC implements IdServiceConnection {

    private Context context;

    private ContextValueTaskC(Context context) {
        this.context = context;
    }

    public static ContextValueTaskC create(Context context) {
        return new ContextValueTaskC(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.fetchValueE(context);
    }
}
