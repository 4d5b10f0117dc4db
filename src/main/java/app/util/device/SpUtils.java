/*
 * Wraps named SharedPreferences files, with one cached instance per file name and typed getters
 * and setters. get and getDefault go through getInstance with MODE_PRIVATE, and blank names map to
 * the "spUtils" file. Each put method commits or applies depending on isCommit, and the shorter
 * put overloads always apply.
 */
package app.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.dorvonix.base.xbase.XBaseApp;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public final class SpUtils {
    /**
     * Keyed by file name. Only the mode from the first request for a name takes effect, and later
     * modes for that name are ignored.
     */
    public static final Map<String, SpUtils> instances = new HashMap<>();

    public SharedPreferences prefs;

    public SpUtils(String name, int mode) {
        prefs = XBaseApp.getApp().getSharedPreferences(name, mode);
    }

    /**
     * get the cached SP instance, creating it if needed
     *
     * @param name   file name, blank uses "spUtils"
     * @param permit file mode
     * @return instance
     */
    public static SpUtils getInstance(String name, int permit) {
        if (isBlank(name)) {
            name = "spUtils";
        }
        SpUtils spUtils = instances.get(name);
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                // Looked up again inside the lock, so an instance created meanwhile by another
                // thread is reused rather than replaced.
                spUtils = instances.get(name);
                if (spUtils == null) {
                    spUtils = new SpUtils(name, permit);
                    instances.put(name, spUtils);
                }
            }
        }
        return spUtils;

    }

    /**
     * get default SP
     *
     * @return instance
     */
    public static SpUtils getDefault() {

        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * get the SP
     *
     * @param name file name
     * @return instance
     */

    public static SpUtils get(String name) {

        return getInstance(name, Context.MODE_PRIVATE);
    }

    /**
     * isBlank
     *
     * @param str text
     * @return {@code true} if null or only whitespace
     */
    public static boolean isBlank(String str) {

        // Example: null, "" and " \t" count as blank, while " a " does not.
        if (str == null) {
            return true;
        }
        for (int i = 0, len = str.length(); i < len; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    public void putInt(@NonNull final String key, final int value) {

        putInt2(key, value, false);
    }

    public int getInt(@NonNull final String key) {

        // -1 is returned for a missing key, so a stored -1 cannot be told apart from an absent
        // key.
        return getInt(key, -1);
    }

    public void putBoolean3(@NonNull final String key, final boolean value) {

        putBoolean2(key, value, false);
    }

    public boolean getBoolean(@NonNull final String key) {

        return getBoolean(key, false);
    }

    public void putBoolean2(@NonNull final String key, final boolean value, final boolean isCommit) {

        // commit writes to disk on the calling thread and returns a success flag, which is ignored
        // here. apply updates memory at once and writes to disk later.
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }


    public void putString3(@NonNull final String key, final String value) {

        putString2(key, value, false);
    }

    public String getString(@NonNull final String key) {

        // Missing keys give "" here rather than null. The two-argument form returns null if null
        // is the default passed.
        return getString(key, "");
    }

    public boolean getBoolean(@NonNull final String key, boolean defaultValue) {

        // Throws ClassCastException when the key holds a value of another type. The same holds for
        // the other getters.
        return prefs.getBoolean(key, defaultValue);
    }

    public void putString2(@NonNull String key, String value, final boolean isCommit) {

        if (isCommit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }

    }

    public long getLong(@NonNull final String key, long defaultValue) {

        return prefs.getLong(key, defaultValue);
    }

    public void putInt2(@NonNull final String key, final int value, final boolean isCommit) {

        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();

        }
    }

    public String getString(@NonNull final String key, String defaultValue) {

        return prefs.getString(key, defaultValue);
    }

    public int getInt(@NonNull final String key, int defaultValue) {

        return prefs.getInt(key, defaultValue);
    }

}
