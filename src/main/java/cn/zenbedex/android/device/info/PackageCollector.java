package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class PackageCollector {

    private PackageCollector() {
    }

    static Fetcher collect(Context context) {
        return PackageContextProvider.create(context);
    }
}
