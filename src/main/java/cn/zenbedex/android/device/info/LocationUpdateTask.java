package cn.zenbedex.android.device.info;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public final class LocationUpdateTask implements Runnable {
    public final LocationListener listener;
    public final LocationManager locationManager;
    public final String          provider;

    public LocationUpdateTask(LocationManager locationManager, String provider, LocationListener listener) {
        this.locationManager = locationManager;
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A looper is prepared only when this thread has none, because calling prepare twice on
        // the same thread throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // Updates arrive no more often than every 3000 ms, with no minimum distance, and are
        // delivered on this thread's looper.
        this.locationManager.requestLocationUpdates(this.provider, 3000L,
                0.0F, this.listener, Looper.myLooper());
        // Blocks until the looper quits. Only after that does removeUpdates run, so the listener
        // stays registered for the whole loop.
        Looper.loop();
        this.locationManager.removeUpdates(this.listener);
    }
}
