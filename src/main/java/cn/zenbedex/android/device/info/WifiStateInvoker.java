package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Wraps a WifiManager so the Wi-Fi enabled state can be read through the InvokeHandler interface.
 */
public final class WifiStateInvoker implements InvokeHandler {

    public final WifiManager wifiManager;

    public WifiStateInvoker(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    public Object invoke() {
        // Boxes the result as a Boolean so it fits invoke()'s Object return.
        return isWifiEnabled();
    }

    public Boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }
}
