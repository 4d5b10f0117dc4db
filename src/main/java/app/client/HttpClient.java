package app.client;

/**
 * A client that log uploads are sent with.
 */
public interface HttpClient {
}
