package cn.zenbedex.android.device.info.probe;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * A deferred lookup read through collect(); as a Fetcher it can be handed to the store.
 */
public interface IdServiceConnection extends Fetcher {

    Object collect() throws Throwable;

    @Override
    default Object fetch() throws Throwable {
        return collect();
    }
}
