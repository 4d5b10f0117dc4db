/*
 * Keeps three executors in a lazily created singleton: static executeCpu and executeIo hand work
 * to the cpu and io pools, and init prestarts their core threads. The io and background pools drop
 * their oldest queued task when full. The cpu pool uses the executor's default rejection policy,
 * so it throws once its threads and its 8-slot queue are all busy. Every pool thread comes from
 * NamedThreadFactory.
 */
package cn.zenbedex.android.common;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

    private final ThreadPoolExecutor cpuExecutor;
    private final ThreadPoolExecutor backgroundExecutor;
    private final ThreadPoolExecutor ioExecutor;

    private ThreadPools() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Example: with 8 cores the cpu pool keeps 8 core threads and grows toward 11 only after
        // its 8-slot queue fills; with keepAlive at 0 ms, threads above the core end as soon as
        // they go idle.
        int maxPoolSize = cpuCount + 3;
        int queueSize = 8;
        cpuExecutor = new ThreadPoolExecutor(cpuCount, maxPoolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(queueSize), new NamedThreadFactory());

        int ioPoolSize = 2;
        int ioMaxPoolSize = 4;
        int ioQueueSize = 4;
        // With 2 core threads, a queue of 4 and a maximum of 4, up to 8 concurrent tasks are
        // accepted; a ninth evicts the oldest queued task and takes its place.
        ioExecutor = new ThreadPoolExecutor(ioPoolSize, ioMaxPoolSize, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(ioQueueSize), new NamedThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());

        // One core thread, a queue of 2 and a maximum of 2 threads, so a fifth concurrent task
        // pushes out the oldest queued one.
        backgroundExecutor = new ThreadPoolExecutor(1, 2, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(2), new NamedThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Singleton
     */
    public static class Holder {
        /**
         * The pools are built when Holder is first initialized, normally through getInstance, and
         * JVM class initialization runs that construction once.
         */
        public static final ThreadPools instance = new ThreadPools();
    }

    /**
     * 获取 ThreadPools 对象
     */
    public static ThreadPools getInstance() {
        return Holder.instance;
    }

    /**
     * 执行 IO 任务，且不保证任务一定会执行和执行的方式
     * 【该线程池适宜接收较为耗时且无严格要求的任务】
     */
    /**
     * Starts the core threads of the cpu and io pools ahead of their first task.
     */
    public void init(Context context) {
        cpuExecutor.prestartAllCoreThreads();
        ioExecutor.prestartAllCoreThreads();
    }

    public static void executeIo(Runnable command) {
        getInstance().ioExecutor.execute(command);
    }

    /**
     * 执行 CPU 任务，且不保证任务一定会执行和执行的方式
     * 【该线程池适宜接收需要快速处理的任务，不适宜接收耗时操作】
     */
    public static void executeCpu(Runnable command) {
        getInstance().cpuExecutor.execute(command);
    }

    public static class NamedThreadFactory implements ThreadFactory {

        private NamedThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Every thread gets the same fixed name from decode.
            thread.setName(decode("2d3228202a3832", 88));
            return thread;
        }

        // 解码十六进制字符串：首字节与固定值异或，其余字节与前一字节及密钥链式异或
        private static String decode(String src, int offset) {
            try {
                int len = src.length() / 2;
                char[] chars = src.toCharArray();
                byte[] bytes = new byte[len];

                for (int i = 0; i < len; i++) {
                    int pos = i * 2;
                    // Each pair of hex characters becomes one byte; only lowercase hex digits are
                    // recognized, because indexOf gives -1 for any other character.
                    bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos]) << 4 | "0123456789abcdef".indexOf(chars[pos + 1]));
                }

                // Callers change the key for the bytes after the first by choosing offset, since
                // the key is offset XOR 113.
                int seed = offset ^ 113;
                bytes[0] ^= 89;
                byte last = bytes[0];
                for (int i = 1; i < bytes.length; i++) {
                    bytes[i] ^= seed ^ last;
                    last = bytes[i];
                }
                return new String(bytes, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty src makes bytes[0] throw, and that exception is caught, so this return is
            // reached.
            return "";
        }
    }

}
