/*
 * Broadcast receiver that, for broadcasts from another process, has its TrackConfig reload by
 * posting a ConfigRunnable to the main thread. outerConfig must be assigned before onReceive runs.
 * reloadConfig is a static helper that calls reload on the config it is given.
 */
package com.cyroza.modules.lib_eventtrack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.sdk.log.Logger2;
import app.sdk.track.ConfigRunnable;
import app.sdk.track.TrackConfig;

public final class AVLConfiguration$1 extends BroadcastReceiver {
    public TrackConfig outerConfig;

    public static final void reloadConfig(TrackConfig this$0) {
        this$0.reload();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2 logger = Logger2.instance;
        String tag = outerConfig.TAG;
        Logger2.info(tag, "onReceive()");
        if (intent == null) {
            return;
        }
        // broadcasts sent from this same process are ignored
        if (intent.getIntExtra("KEY_PROCESS_ID", -1) == android.os.Process.myPid()) {
            return;
        }
        String reloadTag = outerConfig.TAG;
        Logger2.info(reloadTag, "onReceive(), need reload config");
        Handler handler = new Handler(Looper.getMainLooper());
        TrackConfig config = outerConfig;
        // The reload runs later on the main thread through this post, not inside onReceive itself.
        handler.post(new ConfigRunnable(config));
    }
}
