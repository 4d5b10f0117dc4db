/*
 * The class has no fields, so getInstance() hands every caller one eagerly built instance, and
 * get() returns DeviceInfoCollector.fetchValueC() on each call.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class SingletonValueTaskB implements IdServiceConnection {

    private static SingletonValueTaskB instance = new SingletonValueTaskB();

    public static SingletonValueTaskB getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.fetchValueC();
    }
}
