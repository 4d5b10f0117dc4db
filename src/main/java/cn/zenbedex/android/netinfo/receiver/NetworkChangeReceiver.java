/*
 * Keeps one process-wide receiver that turns network broadcasts into listener callbacks. register
 * installs the shared InstanceHolder instance with a decoded action filter and permission, and at
 * once replays any sticky intent through onReceive so listeners learn the current state.
 * unregister removes it. onReceive keeps only the matching action and hands
 * NetworkStatus.getNetworkType to onNetworkStateChanged. That method notifies listeners only when
 * the value differs from the last one seen.
 */
package cn.zenbedex.android.netinfo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.zenbedex.android.device.network.NetworkStatus;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Holds Listener objects; addListener keeps nulls and duplicates out.
     */
    private List listeners = new ArrayList();

    /**
     * Static flag that makes unregister do nothing unless register ran first.
     */
    private static boolean registered;

    /**
     * Starts at -1, so the first broadcast notifies unless getNetworkType itself returns -1.
     */
    private int lastState = -1; // Last connection state

    public static void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(InstanceHolder.getInstance());
            registered = false;
        }
    }


    // Decodes an obfuscated hex string with the given key.
    private static String decodeString(String hexString, int maxVal) {
        try {
            String hexCodes = "0123456789abcdef";
            // Each pair of hex characters forms one byte, and an odd trailing character is
            // dropped.
            int length = hexString.length() / 2;
            char[] payload = hexString.toCharArray();

            byte[] rawBytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int val = hexCodes.indexOf(payload[i * 2]) << 4;
                val |= hexCodes.indexOf(payload[i * 2 + 1]);
                rawBytes[i] = (byte) val;
            }

            byte key = (byte) (maxVal ^ 10);

            rawBytes[0] = (byte) (rawBytes[0] ^ 44);

            byte prev = rawBytes[0];

            // Each later byte is XORed with the previous decoded byte and with the key derived
            // from maxVal, so decoding must run in order.
            for (int i = 1; i < rawBytes.length; i++) {
                rawBytes[i] = (byte) (prev ^ rawBytes[i] ^ key);
                prev = rawBytes[i];
            }

            return new String(rawBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as input too short to fill rawBytes[0], yields an empty string.
        return "";
    }




    public static void register(Context context) {
        IntentFilter filter =
                new IntentFilter(decodeString("4d34312d263d36717b302a6176373a3b7b56373a3b303d2c26242426363d273032343239",49));
        Intent sticky = context.registerReceiver(InstanceHolder.getInstance(), filter,
                decodeString("4f5e50110c47454d564852485453121e424f5c5755504055080842",88), null);

        // Replaying the sticky intent reports the current state now instead of waiting for the
        // next change.
        if (sticky != null) {
            InstanceHolder.getInstance().onReceive(context, sticky);
        }

        registered = true;
    }

    private void onNetworkStateChanged(Context context, int connState) {
        // A repeated broadcast with an unchanged network type fires nothing.
        if (lastState == connState) return;

        if (NetworkStatus.isConnected(context)) {
            for (Listener listener : (List<Listener>) listeners) {
                listener.onConnected();
            }

            // onConnectionRestored comes after onConnected only when the previous recorded type
            // was 0.
            if (lastState == 0) {
                for (Listener listener : (List<Listener>) listeners) {
                    listener.onConnectionRestored();
                }
            }
        } else {
            for (Listener listener : (List<Listener>) listeners) {
                listener.onDisconnected();
            }
        }

        // Recorded after listeners run, including on disconnect, so the next differing type fires
        // again.
        lastState = connState;
    }

    /**
     * Null or already-added listeners are ignored.
     */
    public static void addListener(Listener listener) {
        if (listener == null) return;
        if (!InstanceHolder.getInstance().listeners.contains(listener)) {
            InstanceHolder.getInstance().listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and other actions are ignored.
        if (intent != null && decodeString("4d5c59454e555e19135842091e5f5253133e5f52535855444e4c4c4e5e554f585a5c5a51",89)
                .equals(intent.getAction())) {

            onNetworkStateChanged(context, NetworkStatus.getNetworkType(context));
        }
    }

    public interface Listener {

        void onConnectionRestored();

        void onConnected();

        void onDisconnected();
    }

    public static class InstanceHolder {

        /**
         * Created when InstanceHolder is first loaded, and each static method of the receiver
         * works on this one instance.
         */
        private final static NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();

        /**
         * Get the instance of NetworkChangeReceiver.
         */
        public static NetworkChangeReceiver getInstance() {
            return INSTANCE;
        }
    }
}
