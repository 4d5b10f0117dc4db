/*
 * Shares one eagerly built instance whose get call delegates to DeviceInfoCollector.collectInfo
 * with no arguments and returns the result unchanged, keeping no state of its own.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class SingletonInvokeHandler implements IdServiceConnection {
    private static SingletonInvokeHandler sSingletonInvokeHandler = new SingletonInvokeHandler();

    public static SingletonInvokeHandler getInstance(){
        return sSingletonInvokeHandler;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectInfo();
    }

}
