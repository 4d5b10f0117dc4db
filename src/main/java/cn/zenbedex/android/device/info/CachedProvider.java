package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * Shared Fetcher that takes no context and delegates to collectCached.
 */
public final class CachedProvider implements Fetcher {

    private static CachedProvider INSTANCE = new CachedProvider();

    public static CachedProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object fetch() {
        return DeviceInfoCollector.collectCached();
    }
}
