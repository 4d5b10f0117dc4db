/*
 * Holds a context and a ConnectivityManager from the factory and hands both, unchanged, to
 * DeviceInfoCollector.getConnectivityState whenever the IdServiceConnection contract calls get().
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class ConnectivityStateTask implements IdServiceConnection {

    private final Context context;
    private final ConnectivityManager manager;

    private ConnectivityStateTask(Context context, ConnectivityManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public static ConnectivityStateTask create(Context context, ConnectivityManager manager) {
        return new ConnectivityStateTask(context, manager);
    }

    @Override
    public Object get() {
        // Each call repeats the lookup, and nothing is cached between calls.
        return DeviceInfoCollector.getConnectivityState(context, manager);
    }
}
