/*
 * Exposes the same check in two ways: checkBoolean() returns it typed as Boolean, and get()
 * returns that value as Object for callers that only know the IdServiceConnection contract.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

/**
 * Wraps one context so DeviceInfoCollector.checkBooleanA can run later through the get()
 * contract.
 */
public final class ContextBooleanCheckA implements IdServiceConnection {

    private final Context context;

    private ContextBooleanCheckA(Context context) {
        this.context = context;
    }

    public static ContextBooleanCheckA create(Context context) {
        return new ContextBooleanCheckA(context);
    }

    public Boolean checkBoolean() {
        return DeviceInfoCollector.checkBooleanA(context);
    }

    @Override
    public Object get() throws Throwable {
        // get() adds nothing to checkBoolean(), so for one context both give the same result.
        return checkBoolean();
    }
}
