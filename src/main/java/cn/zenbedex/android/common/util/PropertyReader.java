package cn.zenbedex.android.common.util;

/**
 * Reads a system property; empty when it is not set or cannot be read.
 */
public final class PropertyReader {

    private PropertyReader() {
    }

    public static String read(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Throwable e) {
            return "";
        }
    }
}
