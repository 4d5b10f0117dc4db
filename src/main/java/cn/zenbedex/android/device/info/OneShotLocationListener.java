package cn.zenbedex.android.device.info;

import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

/**
 * Listener meant for a one-shot request on a looper thread.
 */
public final class OneShotLocationListener implements LocationListener {
    // Stops the current thread's looper as soon as the first location arrives
    @Override
    public void onLocationChanged(Location location) {
        // Without a looper on this thread there is nothing to quit, so the update is ignored.
        if (Looper.myLooper() != null) {
            Looper.myLooper().quit();
        }
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }
}
