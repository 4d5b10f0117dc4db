package cn.zenbedex.android.device.info;

import android.content.Context;

/**
 * Runnable that writes the held DeviceIdCache's cached ID to the file, then to the preferences.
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
            // The file write runs before the preferences write, and any exception in either step is
            // swallowed, so run never throws.
            DeviceIdCache.save(context, DeviceIdCache.getCachedId(this.deviceIdCache));
            DeviceIdCache.persist(this.context, DeviceIdCache.getCachedId(this.deviceIdCache));
        } catch (Exception e) {

        }
    }
}
