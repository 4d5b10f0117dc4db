/*
 * Runs location collection through the Fetcher interface: create stores a Context and a
 * LocationManager, and fetch delegates to read, which returns
 * DeviceInfoCollector.collectLocation's Integer for that pair.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.device.probe.core.Fetcher;

public final class LocationReader implements Fetcher {
    private Context context;
    private final LocationManager locationManager;

    private LocationReader(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static LocationReader create(Context context, LocationManager locationManager) {
        return new LocationReader(context, locationManager);
    }

    /**
     * Typed entry point for callers that want the Integer; fetch returns this same value as an
     * Object.
     */
    public Integer read() {
        return DeviceInfoCollector.collectLocation(context, locationManager);
    }

    @Override
    public Object fetch() throws Throwable {
        return read();
    }
}
