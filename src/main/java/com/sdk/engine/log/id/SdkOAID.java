package com.sdk.engine.log.id;

import android.content.Context;
import android.text.TextUtils;

/**
 * The advertising ids (OAID, VAID, AAID) the device's id service reported; unsupported until one
 * is reported through setIds.
 */
public final class SdkOAID {
    private static volatile String oaid;
    private static volatile String vaid;
    private static volatile String aaid;

    private SdkOAID() {
    }

    public static void setIds(String oaid, String vaid, String aaid) {
        SdkOAID.oaid = oaid;
        SdkOAID.vaid = vaid;
        SdkOAID.aaid = aaid;
    }

    public static boolean isSupported(Context context) {
        return !TextUtils.isEmpty(oaid);
    }

    public static String getOAID(Context context) {
        return oaid;
    }

    public static String getVAID(Context context) {
        return vaid;
    }

    public static String getAAID(Context context) {
        return aaid;
    }
}
