package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class StorageCollector {

    private StorageCollector() {
    }

    static Fetcher collect(Context context) {
        return StorageInfoReader.create(context);
    }
}
