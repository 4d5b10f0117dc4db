package app.response;

/**
 * The answer to one request; close it once read.
 */
public interface HttpResponse {
    void close();
}
