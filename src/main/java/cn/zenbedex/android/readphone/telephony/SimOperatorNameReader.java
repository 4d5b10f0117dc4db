/*
 * Returns the SIM operator name from the stored TelephonyManager, and read() delegates to
 * readSimOperatorName so both calls yield the same String.
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

public final class SimOperatorNameReader implements TelephonyReader {

    public final TelephonyManager telephonyManager;

    public SimOperatorNameReader(final TelephonyManager telephonyManager) {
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
