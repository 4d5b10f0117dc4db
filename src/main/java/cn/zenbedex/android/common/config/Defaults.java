package cn.zenbedex.android.common.config;

/**
 * Default settings of the ID service; empty until set, so nothing is reached by default.
 */
public final class Defaults {

    public static final String ENDPOINT = "";
    public static final String CONFIG_PATH = "";
    public static final String CACHE_KEY = "";
    public static final String SERVICE_ACTION = "";
    public static final String SERVICE_NAME = "";
    public static final String DEFAULT_ID = "";
    public static final String CLIENT_VERSION = "";

    private Defaults() {
    }
}
