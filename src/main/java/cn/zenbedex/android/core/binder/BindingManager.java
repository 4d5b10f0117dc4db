/*
 * Binds to a service described by a subclass's intent and routes the outcome. A failed or throwing
 * bind goes to the callback's onBindFailed, while a successful connection is run through the
 * executor into the subclass's onBound. start stores the executor and then binds, so tasks run on
 * the caller's pool; postTask creates its own pool if none was stored. Subclasses supply
 * createIntent and onBound and may replace createConnection.
 */
package cn.zenbedex.android.core.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import cn.zenbedex.android.shell.common.HelperJNI;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class BindingManager extends BindingBase {

    private static final String DECODED_TEXT = decrypt("0b726b69667f", 49);

    private ServiceConnection connection;
    private ScheduledThreadPoolExecutor executor = null;

    public BindingManager(Context context, BindCallback config) {
        super(context, config);
    }

    private void notifyConfigCallback() {
        if (config != null) {
            config.onBindFailed(this);
        }
    }

    // Decodes a hex string whose bytes are chained with XOR
    private static String decrypt(String hexString, int key) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[i * 2]) << 4
                        | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]));
            }
            // Same chained scheme as in BindingBase, but with different constants for q and the
            // first-byte mask.
            int q = key ^ 0x5d;
            bytes[0] = (byte) (bytes[0] ^ 0x5c);
            int m = bytes[0];
            for (int i = 1; i < len; i++) {
                int m2 = bytes[i];
                bytes[i] = (byte) (q ^ m ^ m2);
                m = bytes[i];
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * These static entry points let BindingConnection and ConnectRunnable reach the private
     * failure report and the task queue.
     */
    public static void notifyConfig(BindingManager manager) {
        manager.notifyConfigCallback();
    }

    public static void notifyConfig(BindingManager manager, Runnable runnable) {
        manager.postTask(runnable);
    }

    private void postTask(Runnable runnable) {
        // Falls back to an executor sized to the CPU count when start was never called before the
        // first connection.
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
        }

        executor.submit(runnable);
    }

    public void bind() {
        try {
            Intent intent = createIntent();
            connection = createConnection();
            // The package is read before and after bindService so that a change made during the
            // call can be detected.
            String before = intent.getPackage();
            boolean result = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            String after = intent.getPackage();
            // Reports when the intent's package changed during binding
            if (!java.util.Objects.equals(before, after)) {
                HelperJNI.₱₱P₣P₣P₱₣₱₣(51, new Object[]{after});
            }

            // When bindService returns false no connection will arrive, so the failure is reported
            // right away; any exception thrown while binding is reported the same way.
            if (!result) {
                Log.d(decrypt("0b2831333c25", 107), decrypt("0f78594a5144480b0d424f4e45485953484f000849464b474f", 19));
                notifyConfigCallback();
            }
        } catch (Throwable e) {
            notifyConfigCallback();
        }
    }

    public abstract Intent createIntent();

    public ServiceConnection createConnection() {
        return new BindingConnection(this);
    }

    public abstract void onBound(ComponentName name, IBinder service);

    @Override
    public void start(ScheduledThreadPoolExecutor executor) {
        // Storing the executor before bind makes the connection task run on the caller's pool;
        // otherwise postTask would create its own.
        this.executor = executor;
        bind();
    }
}
