/*
 * Holds one process-wide scheduled pool of 30 core threads for event work and sets its keep-alive
 * to 30 seconds.
 */
package app.eventtrack;

import app.sdk.core.log.Logger;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EventExecutor {
    public static final EventExecutor INSTANCE = new EventExecutor();
    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(30);

    static {
        executor.setKeepAliveTime(30, TimeUnit.SECONDS);
        executor.setRejectedExecutionHandler(EventExecutor::onRejected);
    }

    /**
     * A rejected task is neither run nor rethrown; the handler only logs, so the caller that
     * submitted it sees no error.
     */
    public static final void onRejected(Runnable r, ThreadPoolExecutor executor) {
        Logger logger = Logger.INSTANCE;
        Logger.info("EventExecutor", "execute rejected!");
    }
}
