/*
 * Reports the device's phone type constant from the TelephonyManager given at construction, as a
 * boxed Integer for both the typed and the generic call.
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

public final class PhoneTypeReader implements TelephonyReader {

    public final TelephonyManager telephonyManager;

    public PhoneTypeReader(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public Integer readPhoneType() {
        return telephonyManager.getPhoneType();
    }

    @Override
    public Object read() {
        return readPhoneType();
    }
}
