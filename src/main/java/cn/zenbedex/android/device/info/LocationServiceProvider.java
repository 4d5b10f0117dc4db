/*
 * Binds a Context and a LocationManager into an IdServiceConnection, so a caller holding only the
 * interface can later trigger DeviceInfoCollector.collectLocation with both. The pair is fixed
 * through the static create factory and is passed unchanged on each get.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class LocationServiceProvider implements IdServiceConnection {

    private final Context context;

    private final LocationManager locationManager;

    private LocationServiceProvider(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static LocationServiceProvider create(Context context, LocationManager locationManager) {
        return new LocationServiceProvider(context, locationManager);
    }

    @Override
    public Object get() {
        // No checks happen here, so whatever values went into create, null included, reach
        // collectLocation.
        return DeviceInfoCollector.collectLocation(context, locationManager);
    }
}
