package com.sdk.engine.log.components;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The one lock every LogStorage writes the log files under.
 */
public final class LogFileLock {
    private static final Lock LOCK = new ReentrantLock();

    private LogFileLock() {
    }

    public static Lock getLogFileLock() {
        return LOCK;
    }
}
