package cn.zenbedex.android.device.info;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class LocationCollector {

    private LocationCollector() {
    }

    static Fetcher collect(Context context, LocationManager locationManager) {
        return LocationReader.create(context, locationManager);
    }
}
