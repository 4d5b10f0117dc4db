/*
 * Binds a Context and a WifiManager into an IdServiceConnection, so code holding only the
 * interface can later run DeviceInfoCollector.collectWifi with both.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class WifiServiceProvider implements IdServiceConnection {

    private final Context context;

    private final WifiManager wifiManager;

    /**
     * Private, so the pair is fixed through create, and each create call returns a new instance.
     */
    private WifiServiceProvider(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    public static WifiServiceProvider create(Context context, WifiManager wifiManager) {
        return new WifiServiceProvider(context, wifiManager);
    }

    @Override
    public Object get() {
        // Both fields are forwarded as given, with no checks here.
        return DeviceInfoCollector.collectWifi(context, wifiManager);
    }
}
