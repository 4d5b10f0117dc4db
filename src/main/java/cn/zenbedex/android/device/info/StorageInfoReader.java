/*
 * Exposes storage information through the Fetcher interface: create wraps a Context in a new
 * reader, and each fetch passes that Context to DeviceInfoCollector.storageInfo and returns its
 * result.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class StorageInfoReader implements Fetcher {

    // <editor-fold defaultstate="expanded" desc="Init">

    private Context context;

    private StorageInfoReader(Context context) {
        this.context = context;
    }

    public static StorageInfoReader create(Context context) {
        return new StorageInfoReader(context);
    }

    // </editor-fold>

    @Override
    public Object fetch() {
        return DeviceInfoCollector.storageInfo(this.context);
    }

}
