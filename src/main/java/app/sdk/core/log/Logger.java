package app.sdk.core.log;

import app.sdk.log.Logger2;

/**
 * Log lines of the event-track helpers; printed through Logger2, so only in debuggable builds.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public static void info(String tag, String message) {
        Logger2.info(tag, message);
    }
}
