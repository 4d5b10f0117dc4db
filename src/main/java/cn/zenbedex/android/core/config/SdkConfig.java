package cn.zenbedex.android.core.config;

/**
 * Build-time switches of the device SDK.
 */
public final class SdkConfig {

    public static final boolean DEBUG = false;
    public static final boolean SENSOR_ENABLED = true;
    public static final boolean ACTIVITY_INFO_ENABLED = true;
    public static final String DEFAULT_PARTNER = "default";
    public static final int NATIVE_INIT_ARG = 0;

    private SdkConfig() {
    }
}
