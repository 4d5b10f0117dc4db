/*
 * Talks to a content provider at a fixed decoded URI through ContentResolver call methods, to
 * learn whether it can serve identifiers and to fetch three of them. start asks the provider once
 * whether it is supported, stores the answer in enabled, then reports readiness. The three getters
 * return null until that has happened with a positive answer. Each getter passes its own method
 * name and result key to callProvider, and the two app-scoped getters also pass this app's package
 * name as the argument. Every reply is checked for a status integer, and the payload is read only
 * when that status is 0.
 */
package cn.zenbedex.android.core.binder;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.core.binder.BindingBase;
import cn.zenbedex.android.device.id.ServiceConfig;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ProviderChecker extends BindingBase {
    private static final Uri CONTENT_URI = Uri.parse(decodeString("521e13080319085c07125e1f52520905191a5d551f1319080f0f1f44541f1319080f0f1f", 45));
    /**
     * Written only by start. While it is false, which is also its default before start runs,
     * getId, getAppId and getAltAppId return null without contacting the provider.
     */
    private boolean enabled;

    // Hex-decodes the input and removes the chained XOR mask from its bytes.
    private static String decodeString(String str, int i) {
        String str2 = "";
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1]));
            }
            // Same chained scheme as in KeyguardChecker, but with the key i ^ 63 and a first-byte
            // mask of 49.
            byte b = (byte) (i ^ 63);
            bArr[0] = (byte) (bArr[0] ^ 49);
            byte b2 = bArr[0];
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) ((b2 ^ bArr[i4]) ^ b);
                b2 = bArr[i4];
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public ProviderChecker(Context context, ServiceConfig serviceConfig) {
        super(context, serviceConfig);
    }

    /**
     * str is the provider method, str2 is the key of the wanted string in the reply, and str3 is
     * the argument passed to the provider (null for getId).
     */
    private String callProvider(String str, String str2, String str3) {
        try {
            Bundle bundle = null;
            // From API 17 an unstable client is acquired, which keeps this process from being
            // killed if the provider's process dies. A null client means no provider matched the
            // URI, which leaves bundle null.
            if (Build.VERSION.SDK_INT >= 17) {
                ContentProviderClient acquireUnstableContentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(CONTENT_URI);
                if (acquireUnstableContentProviderClient != null) {
                    bundle = acquireUnstableContentProviderClient.call(str, str3, null);
                    // close() took the place of release() at API 24, so the call that matches the
                    // running version is used.
                    if (Build.VERSION.SDK_INT >= 24) {
                        acquireUnstableContentProviderClient.close();
                    } else {
                        acquireUnstableContentProviderClient.release();
                    }
                }
            } else {
                bundle = context.getContentResolver().call(CONTENT_URI, str, str3, null);
            }
            // A missing status defaults to -1, so only an explicit 0 counts as success. Any other
            // status, or a null reply, gives null.
            if (bundle != null && bundle.getInt(decodeString("527d7a70", 78), -1) == 0) {
                return bundle.getString(str2);
            }
            return null;
        } catch (Exception e) {
            // Failures go to addError from the base class and reach the caller only as null.
            addError(e);
            return null;
        }
    }

    private boolean checkProvider() {
        boolean z;
        String decodeString = decodeString("586d57517277686a71", 72);
        String decodeString2 = decodeString("5879636566637c7e65", 92);
        try {
            Bundle call = null;
            if (Build.VERSION.SDK_INT >= 17) {
                ContentProviderClient acquireUnstableContentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(CONTENT_URI);
                if (acquireUnstableContentProviderClient != null) {
                    call = acquireUnstableContentProviderClient.call(decodeString, null, null);
                    if (Build.VERSION.SDK_INT >= 24) {
                        acquireUnstableContentProviderClient.close();
                    } else {
                        acquireUnstableContentProviderClient.release();
                    }
                }
            } else {
                call = context.getContentResolver().call(CONTENT_URI, decodeString, null, null);
            }
            // A null reply means either that no client could be acquired or that the provider
            // returned nothing; both count as unsupported.
            if (call == null) {
                z = false;
            } else {
                z = false;
                if (call.getInt(decodeString("52787f75", 75), -1) == 0) {
                    // Reached only with status 0. If the reply then lacks the flag, the default
                    // true is taken, so the provider counts as supported.
                    z = call.getBoolean(decodeString2, true);
                }
            }
            return z;
        } catch (Exception e) {
            addError(e);
            return false;
        }
    }

    private String resolvePackageName() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Prefers the package name from ApplicationInfo and falls back to getPackageName only when
        // that info is null or its name is empty.
        return (applicationInfo == null || TextUtils.isEmpty(applicationInfo.packageName)) ? context.getPackageName() : applicationInfo.packageName;
    }

    @Override
    public boolean checkSupport() {
        // Queries the provider again on every call instead of reading enabled, so it can return
        // true before start has run.
        return checkProvider();
    }

    @Override
    @Nullable
    public String getId() {
        if (!this.enabled) {
            return null;
        }
        return callProvider(decodeString("563e2d07323431", 3), decodeString("580e", 60), null);
    }

    @Override
    @Nullable
    public String getAppId() {
        if (!this.enabled) {
            return null;
        }
        return callProvider(decodeString("56746743767e7b", 73), decodeString("5809", 59), resolvePackageName());
    }

    @Override
    @Nullable
    public String getAltAppId() {
        if (!this.enabled) {
            return null;
        }
        return callProvider(decodeString("5633201326393c", 14), decodeString("5821", 19), resolvePackageName());
    }

    @Override
    public void start(ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.enabled = checkProvider();
        config.onReady(this);
    }

    @Override
    public String getName() {
        return decodeString("7f1e120e0d", 58);
    }
}
