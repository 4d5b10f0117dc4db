/*
 * Reads the SSID from the WifiInfo passed at construction whenever invoke() runs. Android wraps
 * the name in double quotes when it decodes as UTF-8.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class WifiSsidTask implements InvokeHandler {

    public final WifiInfo wifiInfo;

    public WifiSsidTask(WifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    @Override
    public Object invoke() {
        return getSsid();
    }

    public String getSsid() {
        return wifiInfo.getSSID();
    }
}
