package app.response;

import java.net.HttpURLConnection;

import app.http.HttpUtil;

public final class UrlConnectionResponse implements HttpResponse {
    public final HttpURLConnection connection;

    public UrlConnectionResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void close() {
        HttpUtil.disconnect(connection);
    }
}
