/*
 * Deferred task that holds one TrackConfig and reloads it on whichever thread runs it, reading the
 * field at run time.
 */
package app.sdk.track;

import com.cyroza.modules.lib_eventtrack.AVLConfiguration$1;

/**
 * Passes the stored configuration to AVLConfiguration$1.reloadConfig.
 */
public final class ConfigRunnable implements Runnable {

    public TrackConfig config;

    public ConfigRunnable(TrackConfig config) {
        this.config = config;
    }

    @Override
    public final void run() {
        AVLConfiguration$1.reloadConfig(config);
    }
}
