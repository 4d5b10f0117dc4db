package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * {@link Fetcher} whose result comes from {@link DeviceInfoCollector#gather()}.
 */
public final class CollectorHolder implements Fetcher {

    private CollectorHolder() {
    }

    /**
     * Returns a new, stateless object every time; each fetch runs gather again.
     */
    public static CollectorHolder create() {
        return new CollectorHolder();
    }

    @Override
    public Object fetch() throws Throwable {
        return DeviceInfoCollector.gather();
    }
}
