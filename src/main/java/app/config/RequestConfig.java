package app.config;

/**
 * Timeouts in milliseconds of one request; 0 keeps the platform's.
 */
public final class RequestConfig {
    public int connectTimeout;
    public int readTimeout;
}
