package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class NetworkDetailCollector {

    private NetworkDetailCollector() {
    }

    static Fetcher collect(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return NetworkInfoReader.create(context, connectivityManager, wifiManager);
    }
}
