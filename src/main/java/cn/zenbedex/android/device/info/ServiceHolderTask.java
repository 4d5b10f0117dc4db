/*
 * get() passes the stored BaseInfoSource to DeviceInfoCollector.getService and returns that result
 * as is. Any Throwable from that call reaches the caller, because get() declares throws Throwable.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.source.BaseInfoSource;
import cn.zenbedex.android.device.info.core.IdServiceConnection;

/**
 * Defers DeviceInfoCollector.getService until get() runs, keeping only the source object until
 * then.
 */
public final class ServiceHolderTask implements IdServiceConnection {

    /**
     * Only create() can reach the private constructor that sets this.
     */
    private BaseInfoSource baseInfoSource;

    private ServiceHolderTask(BaseInfoSource baseInfoSource) {
        this.baseInfoSource = baseInfoSource;
    }

    public static ServiceHolderTask create(BaseInfoSource baseInfoSource) {
        return new ServiceHolderTask(baseInfoSource);
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getService(baseInfoSource);
    }
}
