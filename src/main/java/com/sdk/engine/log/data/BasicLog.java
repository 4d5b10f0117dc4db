package com.sdk.engine.log.data;

/**
 * A piece of log output that renders itself as text.
 */
public abstract class BasicLog {
    public abstract String getLogMessage();

    /** The current Unix time in seconds, as lower-case hex. */
    public String getHexUnixTime() {
        return Long.toHexString(System.currentTimeMillis() / 1000L);
    }
}
