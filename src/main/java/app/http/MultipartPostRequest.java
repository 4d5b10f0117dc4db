/*
 * Sends a multipart/form-data POST body over the connection that the HttpRequest base class
 * prepares. setRequestHeaders declares the fixed boundary ******, and uploadData writes each form
 * field through MultipartWriter and then the closing boundary line, so both must use the same
 * boundary text.
 */
package app.http;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import app.config.RequestConfig;
import app.model.FormField;
import app.multipart.MultipartWriter;
import app.sdk.log.Logger2;

public class MultipartPostRequest extends HttpRequest {

    public MultipartPostRequest(String url, SSLSocketFactory sslSocketFactory, RequestConfig execParameters)
            throws IOException {
        super(url, sslSocketFactory, execParameters);
    }

    /**
     * Writes nothing and returns normally when the connection or its output stream is null.
     * Otherwise the stream is flushed and closed whether writing succeeds or throws, and the
     * original error is rethrown.
     */
    public void uploadData(List<FormField> list) throws IOException {
        HttpURLConnection connection = this.connection;
        DataOutputStream stream = null;
        OutputStream os;
        if (connection == null) {
            Logger2.info(TAG, "mConnection is null when getOutputStream");
            os = null;
        } else {
            try {
                os = connection.getOutputStream();
            } catch (NullPointerException e) {
                throw new IOException("System Error: AVL SDK catch HttpURLConnection exception: "
                        + Log.getStackTraceString(e));
            }
        }
        String tag = MultipartWriter.TAG;
        if (os == null) {
            Logger2.info(tag, "uploadData, but output stream is null");
        } else {
            try {
                stream = new DataOutputStream(os);
                for (FormField field : list) {
                    MultipartWriter.writeField(stream, field.name, field.value);
                }
                // The closing delimiter is the header's boundary with two dashes before and after
                // it.
                stream.writeBytes("--******--\r\n");
            } catch (Throwable e) {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
                throw e;
            }
            stream.flush();
            stream.close();
        }
    }

    @Override
    public void setRequestHeaders() {
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Content-Type", "multipart/form-data;charset=utf-8;boundary=******");
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
