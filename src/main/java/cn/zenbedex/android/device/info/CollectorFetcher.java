/*
 * Wraps a Context so that DeviceInfoCollector.collect runs only when fetch is called, behind the
 * generic Fetcher interface.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class CollectorFetcher implements Fetcher {

    private final Context context;

    private CollectorFetcher(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static CollectorFetcher create(Context context) {
        return new CollectorFetcher(context);
    }

    @Override
    public Object fetch() {
        return DeviceInfoCollector.collect(context);
    }
}
