package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * {@link Fetcher} whose result comes from {@link DeviceInfoCollector#gatherCached()}.
 */
public final class ProviderFactory implements Fetcher {

    private ProviderFactory() {}

    /**
     * Each call returns a new object. Any caching comes from gatherCached, not from this factory.
     */
    public static ProviderFactory create() {
        return new ProviderFactory();
    }

    @Override
    public Object fetch() {
        return DeviceInfoCollector.gatherCached();
    }
}
