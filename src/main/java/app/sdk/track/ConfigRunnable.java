package app.sdk.track;

import com.cyroza.modules.lib_eventtrack.AVLConfiguration$1;

/**
 * Passes the stored configuration to AVLConfiguration$1.apply and then always throws, so run never
 * returns normally.
 */
public final class ConfigRunnable implements Runnable {

    public EventTrackConfig config;

    public ConfigRunnable(EventTrackConfig config) {
        this.config = config;
    }

    @Override
    public final void run() {
        AVLConfiguration$1.apply(config);
        throw null;
    }
}
