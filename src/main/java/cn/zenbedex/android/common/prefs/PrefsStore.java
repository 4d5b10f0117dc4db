package cn.zenbedex.android.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in the SDK's own preferences file.
 */
public final class PrefsStore {

    private static final String NAME = "zenbedex_prefs";

    private PrefsStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
