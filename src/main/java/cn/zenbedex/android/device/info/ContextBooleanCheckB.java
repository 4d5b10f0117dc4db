/*
 * Keeps a context from the factory and runs DeviceInfoCollector.checkBooleanB on it when either
 * checkBoolean() or get() is called; get() returns the same Boolean typed as Object.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class ContextBooleanCheckB implements IdServiceConnection {

    /**
     * Only the private constructor assigns this.
     */
    private Context context;

    private ContextBooleanCheckB(Context context) {
        this.context = context;
    }

    public static ContextBooleanCheckB create(Context context) {
        return new ContextBooleanCheckB(context);
    }

    public Boolean checkBoolean() {
        return DeviceInfoCollector.checkBooleanB(context);
    }

    @Override
    public Object get() throws Throwable {
        return checkBoolean();
    }
}
