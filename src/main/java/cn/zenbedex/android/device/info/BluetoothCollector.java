package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class BluetoothCollector {

    private BluetoothCollector() {
    }

    static Fetcher collect(Context context) {
        return MacProvider.create(context);
    }
}
