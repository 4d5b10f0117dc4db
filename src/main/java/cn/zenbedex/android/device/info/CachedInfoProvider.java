/*
 * A single shared IdServiceConnection whose get hands back whatever
 * DeviceInfoCollector.collectCached produces on each call.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class CachedInfoProvider implements IdServiceConnection {

    /**
     * Built eagerly when the class loads; getInstance returns this one object to every caller.
     */
    private static CachedInfoProvider instance = new CachedInfoProvider();

    public static CachedInfoProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectCached();
    }

}
