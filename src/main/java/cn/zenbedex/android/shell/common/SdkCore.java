package cn.zenbedex.android.shell.common;

import android.util.Log;

import org.json.JSONObject;

/**
 * Logging and error reporting of the device SDK: everything goes to logcat under the given tag.
 */
public final class SdkCore {

    public enum LogType {
        SYSTEM_SERVICE, EXCEPTION
    }

    public static final class Keys {
        public static final String TAG = "SdkCore";
        public static final String CRYPTO_TAG = "SdkCrypto";
    }

    public static final class Tags {
        public static final String TAG = "SdkDeviceId";
    }

    private SdkCore() {
    }

    /**
     * The error as JSON: its class and message.
     */
    public static JSONObject toJson(Throwable throwable) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", throwable.getClass().getName());
            json.put("message", String.valueOf(throwable.getMessage()));
        } catch (Exception ignored) {
        }
        return json;
    }

    public static JSONObject describe(Throwable throwable) {
        return toJson(throwable);
    }

    public static void logJson(LogType type, JSONObject json) {
        Log.w(Keys.TAG, type + " " + json);
    }

    public static void logMessage(LogType type, String message) {
        Log.w(Keys.TAG, type + " " + message);
    }

    public static void log(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void report(String key, String message) {
        Log.i(key, String.valueOf(message));
    }
}
