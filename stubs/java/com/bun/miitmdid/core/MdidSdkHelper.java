package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the MSA (China Mobile Security Alliance) OAID SDK. No vendor id service can be had
 * here, so the ids are random UUIDs made once per install and kept in SharedPreferences; a
 * listener gets them at once.
 */
public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    /** The certificate is taken when there is one; an empty certificate fails. */
    public static boolean InitCert(Context context, String certificate) {
        return !TextUtils.isEmpty(certificate);
    }

    /** Returns 0, success, once the listener has the ids. */
    public static int InitSdk(Context context, boolean logEnabled, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("msa_ids", Context.MODE_PRIVATE);
        String oaid = isGetOAID ? id(prefs, "oaid") : "";
        String vaid = isGetVAID ? id(prefs, "vaid") : "";
        String aaid = isGetAAID ? id(prefs, "aaid") : "";
        listener.onSupport(new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }
        });
        return 0;
    }

    private static String id(SharedPreferences prefs, String key) {
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
