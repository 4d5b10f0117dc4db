/*
 * Holds a Context and a WifiManager and passes both to DeviceInfoCollector.getWifiSsid, either
 * directly through getSsid or through the generic Fetcher.fetch.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class WifiSsidFetcher implements Fetcher {

    private final Context context;
    private final WifiManager wifiManager;

    private WifiSsidFetcher(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    public static WifiSsidFetcher create(Context context, WifiManager wifiManager) {
        return new WifiSsidFetcher(context, wifiManager);
    }


    /**
     * Queries again on each call; nothing is cached between calls.
     */
    public String getSsid() {
        return DeviceInfoCollector.getWifiSsid(context, wifiManager);
    }

    @Override
    public Object fetch() throws Throwable {
        return getSsid();
    }
}
