package app.http;

import java.net.HttpURLConnection;

public final class HttpUtil {
    private HttpUtil() {
    }

    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
