package app.ad;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * The pool has at least 5 threads. With 4 cores it gets 5, and with 8 cores it gets 8.
     */
    public static final int poolSize = Math.max(cpuCount, 5);
    /**
     * Core and max size are equal, so the pool never grows beyond poolSize. Once the 128-slot
     * queue is full, execute and submit throw RejectedExecutionException under the default policy.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(128));
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The runnable is posted directly to the main thread handler. It does not wait behind pool
     * work and is not affected by the pool's queue limit.
     */
    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
