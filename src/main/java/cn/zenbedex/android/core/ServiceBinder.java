package cn.zenbedex.android.core;

import cn.zenbedex.android.core.binder.KeyguardChecker;
import cn.zenbedex.android.core.binder.ProviderChecker;
import cn.zenbedex.android.core.binder.ServiceHost;
import cn.zenbedex.android.device.id.ServiceConfig;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ServiceBinder {

    private ServiceBinder() {
    }

    /**
     * Starts every ID service; each reports to the config when it is ready or failed.
     */
    public static void bind(ServiceConfig config) {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        ServiceHost[] hosts = {new KeyguardChecker(config.getContext(), config),
                new ProviderChecker(config.getContext(), config)};
        for (ServiceHost host : hosts) {
            host.start(executor);
        }
    }
}
