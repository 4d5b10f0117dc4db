/*
 * Unchecked exception carrying either a message or a wrapped underlying cause.
 */
package app.analytics.flatten;

public class AnalyticsException extends RuntimeException {

    public AnalyticsException(String message) {
        super(message);
    }

    public AnalyticsException(Throwable cause) {
        super(cause);
    }
}
