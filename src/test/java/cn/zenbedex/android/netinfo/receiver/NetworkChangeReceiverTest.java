package cn.zenbedex.android.netinfo.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zenbedex.android.device.network.NetworkStatus;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    private final StringBuilder events = new StringBuilder();

    @Test
    public void repeatedStateIsReportedOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        NetworkChangeReceiver.addListener(new NetworkChangeReceiver.Listener() {
            @Override
            public void onConnectionRestored() {
                events.append("R");
            }

            @Override
            public void onConnected() {
                events.append("C");
            }

            @Override
            public void onDisconnected() {
                events.append("D");
            }
        });
        Method changed = NetworkChangeReceiver.class.getDeclaredMethod("onNetworkStateChanged", Context.class, int.class);
        changed.setAccessible(true);
        NetworkChangeReceiver receiver = NetworkChangeReceiver.InstanceHolder.getInstance();

        changed.invoke(receiver, context, NetworkStatus.getNetworkType(context));
        changed.invoke(receiver, context, NetworkStatus.getNetworkType(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        changed.invoke(receiver, context, NetworkStatus.getNetworkType(context));
        changed.invoke(receiver, context, NetworkStatus.getNetworkType(context));
        shadowOf(manager).setActiveNetworkInfo(connected);
        changed.invoke(receiver, context, NetworkStatus.getNetworkType(context));

        assertEquals("CDCR", events.toString());
    }
}
