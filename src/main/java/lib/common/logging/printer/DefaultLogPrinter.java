package lib.common.logging.printer;

import android.util.Log;

/**
 * Prints to the platform log.
 */
public final class DefaultLogPrinter implements LogPrinter {
    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
