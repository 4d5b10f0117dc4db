package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class ConnectivityCollector {

    private ConnectivityCollector() {
    }

    static Fetcher collect(Context context, ConnectivityManager connectivityManager) {
        return ConnectivityStateTask.create(context, connectivityManager);
    }
}
