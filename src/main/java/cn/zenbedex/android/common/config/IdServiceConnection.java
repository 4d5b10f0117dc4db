/*
 * Process-wide settings and connection state held as public static fields with no synchronization,
 * so any code can read or overwrite them at any time. String defaults come from Defaults, while
 * flags and counters start at fixed literals.
 */
package cn.zenbedex.android.common.config;

public class IdServiceConnection {
    public static String endpoint = Defaults.ENDPOINT;
    public static int intervalMs = 1000;
    public static String configPath = Defaults.CONFIG_PATH;
    public static String cacheKey = Defaults.CACHE_KEY;
    public static boolean enabled = true;
    public static boolean autoBind = true;
    public static boolean debug = false;
    public static int maxRetries = Integer.MAX_VALUE;
    public static String serviceAction = Defaults.SERVICE_ACTION;
    public static String serviceName = Defaults.SERVICE_NAME;
    public static boolean bindOnStart = true;
    public static boolean logEnabled = true;
    public static boolean useCache = true;
    public static boolean verifySignature = true;
    /**
     * sessionId is the only field that starts as null, so readers must check it before use.
     */
    public static String sessionId = null;
    public static String defaultId = Defaults.DEFAULT_ID;
    public static boolean reportEnabled = true;
    public static boolean bound = false;
    public static int connectTimeoutMs = 15000;
    public static String deviceId = "";
    public static String token = "";
    public static boolean registered = false;
    public static int retryCount = 0;
    public static String clientVersion = Defaults.CLIENT_VERSION;
    public static String lastError = "";
}
