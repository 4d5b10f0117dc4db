package app.events.listener;

/**
 * Result of one upload: type 2 when the event was queued, 1 for the send itself (the Aliyun
 * uploader), or the HTTP status for a direct post, with whether it succeeded.
 */
public interface UploadCallback {
    void onResult(int code, boolean success, String message, String extra, int attempt, int maxRetry);
}
