package app.sdk.core.info;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.AppContext;

/**
 * One named SharedPreferences file of the app context.
 */
public final class SharedPrefs {
    private final SharedPreferences preferences;

    public SharedPrefs(String name) {
        this.preferences = AppContext.Companion.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
