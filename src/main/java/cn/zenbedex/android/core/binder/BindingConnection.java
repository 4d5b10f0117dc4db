/*
 * Receives the system's connect notice, wraps the component name and binder in a ConnectRunnable,
 * and hands it to the manager's executor so onBound runs on a pool thread instead of the callback
 * thread; disconnects are ignored.
 */
package cn.zenbedex.android.core.binder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BindingConnection implements ServiceConnection {

    public final BindingManager manager;

    public BindingConnection(BindingManager myOaidHelper) {
        this.manager = myOaidHelper;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        BindingManager.notifyConfig(manager, new ConnectRunnable(this, name, service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
