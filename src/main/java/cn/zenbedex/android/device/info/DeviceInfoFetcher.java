/*
 * Wraps a Context so that DeviceInfoCollector.getDeviceInfo runs only when fetch is called, behind
 * the generic Fetcher interface.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class DeviceInfoFetcher implements Fetcher {

    private final Context context;

    private DeviceInfoFetcher(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static DeviceInfoFetcher create(Context context) {
        return new DeviceInfoFetcher(context);
    }

    @Override
    public Object fetch() {
        return DeviceInfoCollector.getDeviceInfo(context);
    }
}
