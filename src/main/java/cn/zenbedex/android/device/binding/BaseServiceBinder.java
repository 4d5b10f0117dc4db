package cn.zenbedex.android.device.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import androidx.annotation.Nullable;

/**
 * A vendor ID service bound by the intent of getIntent(); once connected, the subclass reads its
 * keys and tells the callback.
 */
public abstract class BaseServiceBinder implements ServiceConnection {

    public Context context;
    public BinderCallback callback;

    public BaseServiceBinder(Context context, BinderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * False when there is no intent or the service cannot be bound; the callback is then never told.
     */
    public boolean bind() {
        Intent intent = getIntent();
        try {
            return intent != null && context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public abstract Intent getIntent();

    public abstract boolean isInstalled();

    public abstract String getKeyA();

    public abstract String getKeyB();

    public abstract String getKeyC();

    public abstract String getServiceName();

    @Nullable
    public String getAlias() {
        return null;
    }
}
