package cn.zenbedex.android.device.info;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class WifiInfoHandler implements InvokeHandler {
    public final WifiManager wifiManager;

    public WifiInfoHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    public Object invoke() {
        return getConnectionInfo();
    }

    /**
     * Queries the WifiManager on each call; a null manager throws NullPointerException here.
     */
    public WifiInfo getConnectionInfo() {
        return this.wifiManager.getConnectionInfo();
    }
}
