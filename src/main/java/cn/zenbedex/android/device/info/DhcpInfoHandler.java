package cn.zenbedex.android.device.info;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Wraps a WifiManager so the DHCP lookup can be run through the InvokeHandler interface.
 */
public final class DhcpInfoHandler implements InvokeHandler {
    public final WifiManager wifiManager;
    public DhcpInfoHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    @Override
    public Object invoke() {
        return getDhcpInfo();
    }

    /**
     * Returns whatever the WifiManager reports, which may be null.
     * Queries the WifiManager on each call; a null manager throws NullPointerException here.
     */
    public DhcpInfo getDhcpInfo(){
        return this.wifiManager.getDhcpInfo();
    }
}
