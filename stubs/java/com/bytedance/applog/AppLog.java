package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/** Stand-in for ByteDance's AppLog analytics: no log service is reached; starting is logged. */
public final class AppLog {
    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init appId=" + config.appId + ", channel=" + config.channel);
    }
}
