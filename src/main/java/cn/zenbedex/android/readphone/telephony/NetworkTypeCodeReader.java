/*
 * Reports the current network type constant from TelephonyManager, both through a typed Integer
 * accessor and through the interface's read().
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

public final class NetworkTypeCodeReader implements TelephonyReader {

    public final TelephonyManager telephonyManager;

    public NetworkTypeCodeReader(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public Integer readNetworkType() {
        // The int result is autoboxed here, so read() hands back an Integer object.
        return telephonyManager.getNetworkType();
    }

    @Override
    public Object read() {
        return readNetworkType();
    }
}
