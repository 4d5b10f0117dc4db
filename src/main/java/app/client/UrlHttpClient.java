package app.client;

import app.connection.ConnectionFactory;
import app.device.HttpOptions;

/**
 * Client over HttpURLConnection; its factory carries the options each request applies.
 */
public final class UrlHttpClient implements HttpClient {
    public final ConnectionFactory factory;

    public UrlHttpClient(HttpOptions options) {
        this.factory = new ConnectionFactory(options);
    }
}
