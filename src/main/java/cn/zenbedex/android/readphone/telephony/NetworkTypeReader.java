/*
 * Returns the current network type only through read(), with no typed accessor.
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

public final class NetworkTypeReader implements TelephonyReader {

    public final TelephonyManager telephonyManager;

    public NetworkTypeReader(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object read() {
        // The int from getNetworkType is boxed to Integer to fit the Object return type.
        return telephonyManager.getNetworkType();
    }
}
