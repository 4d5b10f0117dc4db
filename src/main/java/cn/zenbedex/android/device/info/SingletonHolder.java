package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * Shared {@link Fetcher} whose result comes from {@link DeviceInfoCollector#snapshot()}.
 */
public final class SingletonHolder implements Fetcher {

    /**
     * Built once at class load; the snapshot itself is taken anew on every fetch.
     */
    private static SingletonHolder instance = new SingletonHolder();

    public static SingletonHolder getInstance() {
        return instance;
    }

    @Override
    public Object fetch() throws Throwable {
        return DeviceInfoCollector.snapshot();
    }
}
