package cn.zenbedex.android.device.info;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.codec.value.ConfigStore;
import cn.zenbedex.android.core.binder.ServiceHost;
import cn.zenbedex.android.device.id.ServiceConfig;

/**
 * Puts the first ID an ID service gives into the manager's store.
 */
public final class IdServiceConnection implements ServiceConfig {

    private final DeviceInfoManager manager;

    public IdServiceConnection(DeviceInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public Context getContext() {
        return DeviceInfoManager.getContext(manager);
    }

    @Override
    public void onReady(ServiceHost host) {
        String id = host.checkSupport() ? host.getId() : null;
        ConfigStore store = DeviceInfoManager.getConfigStore(manager);
        if (!TextUtils.isEmpty(id) && store.getIdInfo() == null) {
            ConfigStore.IdInfo idInfo = new ConfigStore.IdInfo();
            idInfo.id = id;
            store.setIdInfo(idInfo);
        }
    }

    @Override
    public void onBindFailed(ServiceHost host) {
    }
}
