package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

/**
 * {@link Fetcher} that carries a context for the timestamp lookup.
 */
public final class ContextTimestamp implements Fetcher {

    private final Context context;

    /**
     * Private, so instances come only from of(); the context is kept for the lifetime of this
     * object.
     */
    private ContextTimestamp(Context context) {
        this.context = context;
    }

    public static ContextTimestamp of(Context context) {
        return new ContextTimestamp(context);
    }

    /**
     * Boxed Long, so callers must allow for a null result from timestamp.
     */
    public Long getTimestamp() {
        return DeviceInfoCollector.timestamp(context);
    }

    @Override
    public Object fetch() throws Throwable {
        return getTimestamp();
    }
}
