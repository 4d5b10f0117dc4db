package app.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import app.config.RequestConfig;
import app.device.HttpOptions;

/**
 * One request over HttpURLConnection: the connection is opened, given its method and headers on
 * construction, and is sent when the subclass writes its body.
 */
public abstract class HttpRequest {
    protected static final String TAG = "AvlLog_HttpRequest";
    public final HttpURLConnection connection;

    public HttpRequest(String url, SSLSocketFactory sslSocketFactory, RequestConfig config) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        connection.setRequestMethod(getMethod());
        connection.setDoOutput("POST".equals(getMethod()));
        connection.setUseCaches(false);
        if (config != null) {
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
        }
        setRequestHeaders();
    }

    /** Takes CONNECT_TIMEOUT and READ_TIMEOUT from the client's options. */
    public void applyOptions(HttpOptions options) {
        if (options == null) {
            return;
        }
        String connectTimeout = options.values.get("CONNECT_TIMEOUT");
        String readTimeout = options.values.get("READ_TIMEOUT");
        if (connectTimeout != null) {
            connection.setConnectTimeout(Integer.parseInt(connectTimeout));
        }
        if (readTimeout != null) {
            connection.setReadTimeout(Integer.parseInt(readTimeout));
        }
    }

    public abstract void setRequestHeaders();

    public abstract String getMethod();
}
