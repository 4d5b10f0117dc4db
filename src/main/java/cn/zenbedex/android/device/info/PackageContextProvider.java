/*
 * Wraps a Context as an IdServiceConnection whose get passes that context to
 * DeviceInfoCollector.collectPackage and returns the result.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class PackageContextProvider implements IdServiceConnection {

    private final Context context;

    /**
     * Private, so callers go through create, which returns a new instance each time; the stored
     * context never changes afterward.
     */
    private PackageContextProvider(Context context) {
        this.context = context;
    }

    public static PackageContextProvider create(Context context) {
        return new PackageContextProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectPackage(context);
    }
}
