package cn.zenbedex.android.device.info;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class GpsCollector {

    private GpsCollector() {
    }

    static Fetcher collect(Context context, LocationManager locationManager) {
        return LocationServiceProvider.create(context, locationManager);
    }
}
