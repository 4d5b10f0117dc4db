/*
 * Carries one service connection into onBound on the executor thread; if onBound throws anything,
 * the manager's callback is told the bind failed, provided a callback is set.
 */
package cn.zenbedex.android.core.binder;

import android.content.ComponentName;
import android.os.IBinder;

public class ConnectRunnable implements Runnable {

    public final BindingConnection connection;
    public final ComponentName name;
    public final IBinder binder;

    public ConnectRunnable(BindingConnection connection, ComponentName name, IBinder binder) {
        this.connection = connection;
        this.name = name;
        this.binder = binder;
    }

    @Override
    public void run() {
        try {
            connection.manager.onBound(name, binder);
        } catch (Throwable e) {
            if (connection.manager.config != null) {
                BindingManager.notifyConfig(connection.manager);
            }
        }
    }
}
