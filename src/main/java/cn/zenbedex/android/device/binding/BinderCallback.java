package cn.zenbedex.android.device.binding;

/**
 * Told when a vendor ID service has connected.
 */
public interface BinderCallback {

    void onConnected(BaseServiceBinder binder);
}
