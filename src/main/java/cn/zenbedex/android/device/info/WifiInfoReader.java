/*
 * Provides Wi-Fi information through the Fetcher interface: create stores a Context and a
 * WifiManager, and each fetch hands both to DeviceInfoCollector.wifiInfo, returning its result as
 * an Object.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class WifiInfoReader implements Fetcher {

    // <editor-fold defaultstate="expanded" desc="Init">

    private final WifiManager wifiManager;
    private final Context context;

    private WifiInfoReader(Context context, WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        this.context = context;
    }

    public static WifiInfoReader create(Context context, WifiManager wifiManager) {
        return new WifiInfoReader(context, wifiManager);
    }

    // </editor-fold>

    @Override
    public Object fetch() {
        // The Context goes first here, matching the order of create, even though the constructor
        // assigns the manager first.
        return DeviceInfoCollector.wifiInfo(this.context, this.wifiManager);
    }

}
