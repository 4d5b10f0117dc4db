/*
 * Asks the given WifiManager whether Wi-Fi is turned on each time invoke() runs, and returns that
 * Boolean as Object for the InvokeHandler contract.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

public final class WifiEnabledTask implements InvokeHandler {

    public final WifiManager manager;

    public WifiEnabledTask(WifiManager manager) {
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        return isEnabled();
    }

    public Boolean isEnabled() {
        return manager.isWifiEnabled();
    }
}
