/*
 * Adapts a WifiManager to InvokeHandler, so invoke reports whether Wi-Fi is currently enabled.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class WifiEnabledHandler implements InvokeHandler{

    public final WifiManager wifiManager;

    public WifiEnabledHandler(WifiManager manager){
        this.wifiManager = manager;
    }

    @Override
    public Object invoke(){
        return getWifiEnabled();
    }

    public Boolean getWifiEnabled(){
        // The primitive boolean is autoboxed into a Boolean, which invoke then returns as an
        // Object.
        return wifiManager.isWifiEnabled();
    }

}
