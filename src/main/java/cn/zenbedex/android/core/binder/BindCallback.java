package cn.zenbedex.android.core.binder;

/**
 * Told when an ID service has answered (onReady) or could not be bound (onBindFailed).
 */
public interface BindCallback {

    void onReady(ServiceHost host);

    void onBindFailed(ServiceHost host);
}
