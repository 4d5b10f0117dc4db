package cn.zenbedex.android.device.info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdateTaskTest {
    @Test
    public void oneShotRequestEndsItsLooperAtTheFirstFixAndUnregisters() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OneShotLocationListener listener = new OneShotLocationListener();
        Thread thread = new Thread(new LocationUpdateTask(manager, LocationManager.GPS_PROVIDER, listener));
        thread.start();
        long deadline = System.currentTimeMillis() + 5000;
        while (shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertFalse(shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        shadow.simulateLocation(fix);
        thread.join(5000);

        assertFalse(thread.isAlive());
        assertTrue(shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
