/*
 * One shared instance, built when the class loads, serves every caller; get() keeps no state and
 * returns DeviceInfoCollector.fetchValueA().
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class SingletonValueTaskA implements IdServiceConnection {

    private static SingletonValueTaskA instance = new SingletonValueTaskA();

    public static SingletonValueTaskA getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.fetchValueA();
    }
}
