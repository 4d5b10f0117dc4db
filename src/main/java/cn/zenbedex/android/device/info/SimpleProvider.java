/*
 * Fetcher adapter for DeviceInfoCollector.collectSimple: create stores the Context in a final
 * field, and each fetch passes it unchanged and returns the collector's result.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class SimpleProvider implements Fetcher {

    private final Context context;

    public static SimpleProvider create(Context context) {
        return new SimpleProvider(context);
    }

    private SimpleProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object fetch() {
        return DeviceInfoCollector.collectSimple(context);
    }
}
