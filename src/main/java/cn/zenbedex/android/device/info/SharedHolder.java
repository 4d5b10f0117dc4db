/*
 * Serves DeviceInfoCollector.sharedInfo through the Fetcher interface from an eagerly created
 * static instance that getInstance returns each time.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class SharedHolder implements Fetcher {
    private static SharedHolder instance = new SharedHolder();

    public static SharedHolder getInstance() {
        return instance;
    }

    @Override
    public Object fetch() {
        return DeviceInfoCollector.sharedInfo();
    }

}
