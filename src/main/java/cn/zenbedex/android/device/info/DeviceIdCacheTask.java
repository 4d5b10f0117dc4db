package cn.zenbedex.android.device.info;

import android.content.Context;

/**
 * Runnable that saves the cache built from the held DeviceIdCache, then restores from it.
 */
public class DeviceIdCacheTask implements Runnable {

    public final DeviceIdCache deviceIdCache;
    public final Context context;


    public DeviceIdCacheTask(DeviceIdCache deviceIdCache, Context context) {
        this.deviceIdCache = deviceIdCache;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Save runs before restore, and any exception in either step is swallowed, so run
            // never throws.
            DeviceIdCache.save(context, DeviceIdCache.cacheOf(this.deviceIdCache));
            DeviceIdCache.restore(this.context, DeviceIdCache.cacheOf(this.deviceIdCache));
        } catch (Exception e) {

        }
    }
}
