/*
 * Runs tasks on up to mMaxThreadNum worker threads that poll one shared blocking queue. execute
 * queues each task and, under the lock of mRunningThreads, starts a new RecyclableThread only
 * while fewer than the maximum are listed. Each worker keeps taking tasks and removes itself from
 * the list once it finds the queue empty. The submit methods wrap work in a Runnable that
 * completes a CustomFuture, so get blocks until the task ends or is cancelled. Shutdown clears the
 * queue, interrupts the listed workers and sets a flag that the workers check.
 */
package com.sdk.engine.log.utils;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.log.Logger2;

// Executor with a bounded number of worker threads that take tasks from a shared queue
public class CachedThreadPoolExecutorWithCapacity implements ExecutorService {

    private final int mMaxThreadNum;
    private final BlockingQueue<Runnable> mQueue;
    /**
     * Idle wait per poll in milliseconds; zero or less makes a worker poll without waiting and
     * leave as soon as the queue is empty.
     */
    private final long mCacheTimeMs;

    private boolean mIsShutdown;
    /**
     * Live workers that count toward mMaxThreadNum; the list is also the lock for starting and
     * retiring workers and the monitor that awaitTermination waits on.
     */
    private final List<RecyclableThread> mRunningThreads;
    private final String mThreadPoolName;

    /**
     * Gives each named worker a rising suffix, so a pool named io names its threads io-0, io-1 and
     * so on.
     */
    private final AtomicInteger mThreadNum = new AtomicInteger(0);

    public CachedThreadPoolExecutorWithCapacity(int maxThreadNum) {
        this(maxThreadNum, 0, null);
    }

    public CachedThreadPoolExecutorWithCapacity(int maxThreadNum, long cacheTimeMs) {
        this(maxThreadNum, new LinkedBlockingQueue<Runnable>(), cacheTimeMs, null);
    }

    public CachedThreadPoolExecutorWithCapacity(int maxThreadNum, long cacheTimeMs, String threadPoolName) {
        this(maxThreadNum, new LinkedBlockingQueue<Runnable>(), cacheTimeMs, threadPoolName);
    }

    public CachedThreadPoolExecutorWithCapacity(int maxThreadNum, BlockingQueue<Runnable> queue, long cacheTimeMs, String threadPoolName) {
        this.mRunningThreads = new LinkedList<RecyclableThread>();
        this.mMaxThreadNum = maxThreadNum;
        this.mQueue = queue;
        this.mCacheTimeMs = cacheTimeMs;
        this.mThreadPoolName = threadPoolName;
    }

    /**
     * With isInterrupt, a task that a worker has already taken is interrupted and reported as
     * cancelled, without waiting for it to stop. Otherwise, or when no worker holds it, the result
     * is true only if the task was still queued and is removed. Both checks compare by reference.
     */
    public boolean cancel(Runnable r, boolean isInterrupt) {
        if (isInterrupt) {
            synchronized (mRunningThreads) {
                for (RecyclableThread thread : mRunningThreads) {
                    if (thread.getRunnable() == r) {
                        thread.interrupt();
                        return true;
                    }
                }
            }
        }

        return mQueue.remove(r);
    }

    @Override
    public boolean awaitTermination(long time, TimeUnit timeUnit) throws InterruptedException {
        synchronized (mRunningThreads) {
            while (!mRunningThreads.isEmpty()) {
                long now = System.currentTimeMillis();
                long wait = timeUnit.toMillis(time);

                // The last worker to leave calls notifyAll on this list; if a single wait runs for
                // the whole timeout while workers remain, the method returns false.
                mRunningThreads.wait(wait);

                if (System.currentTimeMillis() - now >= wait) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void execute(Runnable r) {
        if (mIsShutdown) {
            return;
        }

        // Queuing comes before the worker check, so when the limit is reached the task simply
        // waits in the queue for a worker that is already running.
        mQueue.add(r);

        synchronized (mRunningThreads) {
            if (mRunningThreads.size() < mMaxThreadNum) {
                Thread thread;
                if (mThreadPoolName != null) {
                    thread = new RecyclableThread(mThreadPoolName + "-" + mThreadNum.getAndIncrement());
                } else {
                    thread = new RecyclableThread();
                }
                mRunningThreads.add((RecyclableThread) thread);
                thread.start();
            }
        }
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> callable) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> callable,
                                         long l, TimeUnit timeUnit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> callable) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> callable,
                           long l, TimeUnit timeUnit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShutdown() {
        return mIsShutdown;
    }

    @Override
    public boolean isTerminated() {
        // True only after shutdown and once every worker has removed itself from the list.
        return mIsShutdown && mRunningThreads.isEmpty();
    }

    @Override
    public void shutdown() {
        // Queued tasks are dropped without being returned; running tasks are interrupted but not
        // waited for.
        mQueue.clear();

        synchronized (mRunningThreads) {
            for (Thread thread : mRunningThreads) {
                thread.interrupt();
            }
        }

        mIsShutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        List<Runnable> runnables = new LinkedList<Runnable>();
        // drainTo moves the queued tasks into the returned list, so the caller gets back the work
        // that never started.
        mQueue.drainTo(runnables);
        mQueue.clear();

        synchronized (mRunningThreads) {
            for (Thread thread : mRunningThreads) {
                thread.interrupt();
            }
        }

        mIsShutdown = true;
        return runnables;
    }

    @Override
    public <T> Future<T> submit(final Callable<T> callable) {
        if (mIsShutdown) {
            throw new RejectedExecutionException("This executive service is shut down already.");
        }

        final CustomFuture<T> future = new CustomFuture<T>();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    T result = callable.call();
                    future.setResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed task still completes its future, with a null result.
                    future.setResult(null);
                }
            }
        };

        // The future keeps the wrapper rather than the callable, because cancel finds the task by
        // reference in the queue and among the workers.
        future.setRunnable(runnable);
        execute(runnable);

        return future;
    }

    @Override
    public <T> Future<T> submit(final Runnable runnable, final T result) {
        if (mIsShutdown) {
            throw new RejectedExecutionException("This executive service is shut down already.");
        }

        final CustomFuture<T> future = new CustomFuture<T>();

        Runnable runs = new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                    future.setResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed task still completes its future, with a null result.
                    future.setResult(null);
                }
            }
        };

        future.setRunnable(runs);
        execute(runs);

        return future;
    }

    @Override
    public Future<?> submit(final Runnable runnable) {
        if (mIsShutdown) {
            throw new RejectedExecutionException("This executive service is shut down already.");
        }

        final CustomFuture<Object> future = new CustomFuture<Object>();

        Runnable runs = new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                    future.setResult(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    future.setResult(null);
                }
            }
        };

        future.setRunnable(runs);
        execute(runs);

        return future;
    }

    public final class RecyclableThread extends Thread {

        private Runnable mRunnable;

        public RecyclableThread() {
            super();
        }

        public RecyclableThread(String name) {
            super(name);
        }

        private Runnable getRunnable() {
            return mRunnable;
        }

        @Override
        public void run() {
            // The flag is read once per pass, so a worker finishes its current task before it sees
            // shutdown.
            while (!mIsShutdown) {
                try {
                    // Clears any interrupt left by cancelling the previous task, so the next timed
                    // poll does not throw at once.
                    Thread.interrupted();

                    if(mCacheTimeMs > 0) {
                        mRunnable = mQueue.poll(mCacheTimeMs, TimeUnit.MILLISECONDS);
                    } else {
                        mRunnable = mQueue.poll();
                    }

                    if (mRunnable != null) {
                        mRunnable.run();
                        mRunnable = null;
                        continue;
                    }

                    synchronized (mRunningThreads) {
                        // This check runs under the same lock that execute holds when it counts
                        // workers: a task queued after the empty poll keeps this worker looping
                        // instead of being left behind with no worker to run it.
                        if (!mQueue.isEmpty()) {
                            continue;
                        }
                        mRunningThreads.remove(this);
                    }
                    break;
                } catch (InterruptedException e) {
                    // An interrupt during the timed poll, from cancel or shutdown, is only logged,
                    // and the loop checks the shutdown flag again.
                    e.printStackTrace();
                    Logger2.info("Util", "RecyclableThread meats: ", e);
                } catch (RuntimeException e) {
                    // A task that throws does not end the worker; clearing mRunnable lets it go on
                    // to the next task.
                    e.printStackTrace();
                    mRunnable = null;
                }
            }

            // Removing the worker again after an idle exit changes nothing; the last worker out
            // wakes awaitTermination.
            synchronized (mRunningThreads) {
                mRunningThreads.remove(this);
                if (mRunningThreads.isEmpty()) {
                    mRunningThreads.notifyAll();
                }
            }
        }
    }

    /**
     * One-shot result holder: the latch counts down once when the wrapper finishes or when a
     * cancel succeeds, and get returns whatever mResult holds at that point, which is null after a
     * cancel.
     */
    public final class CustomFuture<T> implements Future<T> {

        private final CountDownLatch mLatch;
        private Runnable mRunnable;
        private T mResult;
        private boolean mIsCancelled;

        private CustomFuture() {
            mLatch = new CountDownLatch(1);
        }

        private void setResult(T result) {
            mResult = result;
            mLatch.countDown();
        }

        private void setRunnable(Runnable runnable) {
            mRunnable = runnable;
        }

        public boolean cancel(boolean isInterrupt) {
            // Cancelling goes through the pool's cancel with the wrapper Runnable; if that cancel
            // fails, the future stays pending.
            mIsCancelled = CachedThreadPoolExecutorWithCapacity.this.cancel(mRunnable, isInterrupt);
            if (mIsCancelled) {
                mLatch.countDown();
            }
            return mIsCancelled;
        }

        public boolean isCancelled() {
            return mIsCancelled;
        }

        public boolean isDone() {
            return mLatch.getCount() == 0;
        }

        public T get() throws InterruptedException {
            mLatch.await();
            return mResult;
        }

        @Override
        public T get(long timeout, TimeUnit timeUnit) throws InterruptedException {
            // The result of await is ignored, so after a timeout this returns mResult as it
            // stands, which is null if the task has not finished.
            mLatch.await(timeout, timeUnit);
            return mResult;
        }
    }

}
