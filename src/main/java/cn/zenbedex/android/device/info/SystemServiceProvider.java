/*
 * Wraps a Context as an IdServiceConnection whose get passes that context to
 * DeviceInfoCollector.collectSystemService and returns the result.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class SystemServiceProvider implements IdServiceConnection {

    /**
     * Not declared final, yet within this class only the constructor assigns it, so the same
     * context is used on every get.
     */
    private Context context;

    private SystemServiceProvider(Context context) {
        this.context = context;
    }

    public static SystemServiceProvider create(Context context) {
        return new SystemServiceProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectSystemService(context);
    }
}
