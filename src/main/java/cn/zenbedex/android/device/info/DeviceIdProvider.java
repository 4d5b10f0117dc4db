package cn.zenbedex.android.device.info;

import android.os.Build;

/**
 * Build-time identifiers of the device.
 */
public class DeviceIdProvider {

    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getHardwareId() {
        return Build.HARDWARE;
    }

    public static String getFingerprintId() {
        return Build.FINGERPRINT;
    }
}
