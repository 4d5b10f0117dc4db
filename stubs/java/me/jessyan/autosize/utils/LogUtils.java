package me.jessyan.autosize.utils;

import android.util.Log;

/** Stand-in for AndroidAutoSize's LogUtils. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String message) {
        Log.e("AndroidAutoSize", message);
    }
}
