package lib.common.logging.printer;

/**
 * Receives the messages Logger2 lets through.
 */
public interface LogPrinter {
    void debug(String tag, String message);

    void info(String tag, String message);
}
