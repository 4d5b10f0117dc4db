/*
 * Gathers network information on demand through the Fetcher interface. create stores a Context, a
 * ConnectivityManager and a WifiManager, and each fetch forwards all three to
 * DeviceInfoCollector.networkInfo, returning whatever it produces.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class NetworkInfoReader implements Fetcher {

    // <editor-fold defaultstate="expanded" desc="Init">
    private Context context;
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    private NetworkInfoReader(Context context, ConnectivityManager connectivityManager,
        WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    /**
     * This is the only way to build a reader, since the constructor is private; the managers are
     * kept as given and reused by every later fetch.
     */
    public static NetworkInfoReader create(Context context, ConnectivityManager connectivityManager,
        WifiManager wifiManager) {
        return new NetworkInfoReader(context, connectivityManager, wifiManager);
    }

    // </editor-fold>

    @Override
    public Object fetch() {
        return DeviceInfoCollector.networkInfo(this.context, this.connectivityManager,
            this.wifiManager);
    }

}
