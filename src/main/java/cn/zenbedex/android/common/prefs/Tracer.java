package cn.zenbedex.android.common.prefs;

import android.util.Log;

/**
 * Marks a step of the SDK's start-up in the log.
 */
public final class Tracer {

    private Tracer() {
    }

    public static void trace(String step) {
        Log.d("Tracer", step);
    }
}
