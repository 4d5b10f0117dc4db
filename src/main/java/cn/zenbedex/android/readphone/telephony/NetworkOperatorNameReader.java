/*
 * Exposes the network operator's display name through the generic read() call. It delegates to the
 * TelephonyManager passed in at construction and queries it afresh on each call, with no caching.
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

public final class NetworkOperatorNameReader implements TelephonyReader {

    public final TelephonyManager telephonyManager;

    public NetworkOperatorNameReader(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * Returns the display name of the network operator.
     */
    public String readNetworkOperator() {
        return telephonyManager.getNetworkOperatorName();
    }

    @Override
    public Object read() {
        // Gives the same String as readNetworkOperator, widened to Object for the interface.
        return readNetworkOperator();
    }
}
