/*
 * Returns the SIM's operator name from getSimOperatorName, as a String from the typed method and
 * as an Object through read().
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

public final class SimCarrierNameReader implements TelephonyReader{

    public final TelephonyManager telephonyManager;

    public SimCarrierNameReader(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String readSimOperatorName() {
        return telephonyManager.getSimOperatorName();
    }

    @Override
    public Object read() {
        return readSimOperatorName();
    }
}
