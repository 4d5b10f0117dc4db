package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class WifiScanCollector {

    private WifiScanCollector() {
    }

    static Fetcher collect(Context context, WifiManager wifiManager) {
        return WifiServiceProvider.create(context, wifiManager);
    }
}
