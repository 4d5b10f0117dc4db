/*
 * Adapts a ConnectivityManager to InvokeHandler, so invoke returns the NetworkInfo of the
 * currently active network.
 */
package cn.zenbedex.android.device.info;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class NetworkInfoHandler implements InvokeHandler{

    /**
     * Public and final: the constructor sets it once, and other classes can read it directly.
     */
    public final ConnectivityManager connectivityManager;

    public NetworkInfoHandler(ConnectivityManager manager){
        this.connectivityManager = manager;
    }

    @Override
    public Object invoke(){
        return getNetworkInfo();
    }

    public NetworkInfo getNetworkInfo(){
        // getActiveNetworkInfo returns null when no network is active, so invoke may return null.
        return connectivityManager.getActiveNetworkInfo();
    }

}
