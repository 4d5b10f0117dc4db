/*
 * An IdServiceConnection that holds no state; get returns DeviceInfoCollector.collectDefault().
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.core.IdServiceConnection;

public final class DefaultProvider implements IdServiceConnection {

    private DefaultProvider(){

    }

    /**
     * Despite the name, builds a fresh instance on every call instead of sharing one.
     */
    public static DefaultProvider getInstance(){
        return new DefaultProvider();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectDefault();
    }
}
