/*
 * Wraps a Context as an IdServiceConnection whose get hands that context to
 * DeviceInfoCollector.collectSettings and returns the result.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class SettingsContextProvider implements IdServiceConnection {

    private final Context context;

    /**
     * Private, so instances come only from create, which makes a new one per call; the same
     * context is reused on every get.
     */
    private SettingsContextProvider(Context context) {
        this.context = context;
    }

    public static SettingsContextProvider create(Context context) {
        return new SettingsContextProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectSettings(context);
    }

}
