/*
 * Exposes system information through the Fetcher interface: create wraps a Context in a new
 * reader, and each fetch passes that Context to DeviceInfoCollector.systemInfo and returns its
 * result.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class SystemInfoReader implements Fetcher {

    // <editor-fold defaultstate="expanded" desc="Init">

    private Context context;

    private SystemInfoReader(Context context) {
        this.context = context;
    }

    public static SystemInfoReader create(Context context) {
        return new SystemInfoReader(context);
    }

    // </editor-fold>

    @Override
    public Object fetch() {
        return DeviceInfoCollector.systemInfo(this.context);
    }

}
