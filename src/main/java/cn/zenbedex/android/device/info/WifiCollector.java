package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class WifiCollector {

    private WifiCollector() {
    }

    static Fetcher collect(Context context, WifiManager wifiManager) {
        return WifiInfoReader.create(context, wifiManager);
    }
}
