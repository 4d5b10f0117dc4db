package cn.zenbedex.android.core.binder;

import androidx.annotation.Nullable;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A service the host binds to, running its work on an executor supplied through start.
 */
public interface ServiceHost {

    boolean checkSupport();

    @Nullable
    String getPackageInfo();

    @Nullable
    String getId();

    @Nullable
    String getAppId();

    @Nullable
    String getDetail();

    void start(ScheduledThreadPoolExecutor executor);

    String getName();

    @Nullable
    String getAltAppId();
}
