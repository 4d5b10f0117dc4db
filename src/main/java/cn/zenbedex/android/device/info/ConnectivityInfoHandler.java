/*
 * Wraps a ConnectivityManager as an InvokeHandler, so each invoke call returns the active
 * network's NetworkInfo. The value is queried fresh from the manager each time rather than stored.
 */
package cn.zenbedex.android.device.info;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class ConnectivityInfoHandler implements InvokeHandler {

    public final ConnectivityManager connectivityManager;

    public ConnectivityInfoHandler(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Object invoke() {
        return getNetworkInfo();
    }

    public NetworkInfo getNetworkInfo() {
        // Android returns null here when no network is active.
        return this.connectivityManager.getActiveNetworkInfo();
    }

}
