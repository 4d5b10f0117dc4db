package app.device;

/**
 * Options that start empty: no timeouts beyond the platform's and no DNS check.
 */
public final class DefaultHttpOptions extends HttpOptions {
}
