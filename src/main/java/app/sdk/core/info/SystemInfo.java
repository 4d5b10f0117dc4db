package app.sdk.core.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

import app.sdk.core.AppContext;

/**
 * App and device values read from the platform; each lookup that fails gives "".
 */
public final class SystemInfo {
    public static final SystemInfo INSTANCE = new SystemInfo();

    private Context context() {
        return AppContext.Companion.getInstance().getContext();
    }

    private PackageInfo packageInfo() throws Exception {
        return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
    }

    public String getPackageName() {
        try {
            return context().getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppName() {
        try {
            return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppVersion() {
        try {
            String versionName = packageInfo().versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 of the installed APK file, in lower-case hex. */
    public String getAppMd5() {
        try (InputStream in = new FileInputStream(new File(context().getApplicationInfo().sourceDir))) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    /** IMEI of the given SIM slot; "" without the phone-state permission. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei(int slot) {
        try {
            TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getImei(slot);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** A new random id; AppInfo keeps the first one in its preferences. */
    public String getUuid() {
        return UUID.randomUUID().toString();
    }
}
