package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * Shared {@link Fetcher} whose result comes from {@link DeviceInfoCollector#collect()}.
 */
public final class CheckRegistry implements Fetcher {

    /**
     * Created eagerly at class load, so getInstance never returns null and every caller shares
     * this one object.
     */
    private static CheckRegistry instance = new CheckRegistry();

    public static CheckRegistry getInstance() {
        return instance;
    }

    @Override
    public Object fetch() {
        // Each call runs collect again; nothing is cached here.
        return DeviceInfoCollector.collect();
    }
}
