/*
 * Adapts device-info collection to the Fetcher interface: create wraps a Context in a new reader,
 * and each fetch passes that Context to DeviceInfoCollector.deviceInfo and returns its result
 * unchanged.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class DeviceInfoReader implements Fetcher {

    // <editor-fold defaultstate="expanded" desc="Init">

    private Context context;

    private DeviceInfoReader(Context context) {
        this.context = context;
    }

    public static DeviceInfoReader create(Context context) {
        return new DeviceInfoReader(context);
    }

    // </editor-fold>

    @Override
    public Object fetch() {
        return DeviceInfoCollector.deviceInfo(context);
    }

}
