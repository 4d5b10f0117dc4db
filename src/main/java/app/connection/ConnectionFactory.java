package app.connection;

import app.device.HttpOptions;

public final class ConnectionFactory {
    public final HttpOptions options;

    public ConnectionFactory(HttpOptions options) {
        this.options = options;
    }
}
