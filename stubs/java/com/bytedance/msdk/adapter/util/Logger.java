package com.bytedance.msdk.adapter.util;

import android.util.Log;

/** Stand-in for GroMore's adapter Logger: writes to logcat. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
