package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class FileSystemCollector {

    private FileSystemCollector() {
    }

    static Fetcher get() {
        return SharedInfoSupplier.getInstance();
    }
}
