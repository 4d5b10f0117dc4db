package cn.zenbedex.android.device.info.core;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * A deferred lookup read through get(); as a Fetcher it can be handed to the store.
 */
public interface IdServiceConnection extends Fetcher {

    Object get() throws Throwable;

    @Override
    default Object fetch() throws Throwable {
        return get();
    }
}
