/*
 * Reports the numeric network operator code (MCC followed by MNC) as a String, asking the stored
 * TelephonyManager anew on every call.
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

public final class NetworkOperatorReader implements TelephonyReader {

    public final TelephonyManager telephonyManager;

    public NetworkOperatorReader(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String readNetworkOperator() {
        return telephonyManager.getNetworkOperator();
    }

    @Override
    public Object read() {
        // Returns the String from readNetworkOperator widened to Object.
        return readNetworkOperator();
    }
}
