/*
 * Holds a Context for DeviceInfoCollector.collectMac so the MAC lookup can run later through the
 * Fetcher interface; each create call builds a new instance.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class MacProvider implements Fetcher {

    private final Context context;

    public static MacProvider create(Context context) {
        return new MacProvider(context);
    }

    private MacProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object fetch() {
        return DeviceInfoCollector.collectMac(context);
    }
}
