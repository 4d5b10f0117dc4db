package app.sdk.log;

import com.aliyun.sls.android.producer.LogProducerCallback;

import app.events.listener.UploadCallback;
import upload.aliyun.AliyunUploader;

/**
 * Passes each send result of the Aliyun producer to the uploader's result handling.
 */
public final class LogCallback implements LogProducerCallback {
    private final UploadCallback iClient;
    private final AliyunUploader uploader;

    public LogCallback(UploadCallback iClient, AliyunUploader uploader) {
        this.iClient = iClient;
        this.uploader = uploader;
    }

    @Override
    public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
        AliyunUploader.logUploadResult(iClient, uploader, resultCode, reqId, errorMessage, logBytes, compressedBytes);
    }
}
