package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.probe.core.Fetcher;
import cn.zenbedex.android.readphone.telephony.NetworkTypeReader;

final class ConnectionCollector {

    private ConnectionCollector() {
    }

    static Fetcher collect(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        return new NetworkTypeReader(telephonyManager)::read;
    }
}
