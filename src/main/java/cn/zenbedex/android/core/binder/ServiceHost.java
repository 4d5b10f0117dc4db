package cn.zenbedex.android.core.binder;

import androidx.annotation.Nullable;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A service the host binds to, running its work on an executor supplied through attach.
 */
public interface ServiceHost {

    boolean isAvailable();

    @Nullable
    String getPackageInfo();

    @Nullable
    String getServiceInfo();

    @Nullable
    String getStatus();

    @Nullable
    String getDetail();

    void attach(ScheduledThreadPoolExecutor executor);

    String getLog();

    @Nullable
    String getErrorInfo();
}
