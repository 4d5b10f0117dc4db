/*
 * Keeps the Context given to create and forwards it to DeviceInfoCollector.collectSerial on every
 * fetch, exposing that lookup through the Fetcher interface.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class SerialProvider implements Fetcher {

    private Context context;

    public static SerialProvider create(Context context) {
        return new SerialProvider(context);
    }

    private SerialProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object fetch() {
        return DeviceInfoCollector.collectSerial(context);
    }
}
