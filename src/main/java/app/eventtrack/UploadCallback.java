/*
 * Logs each upload failure under the AvlLog_UploadManager tag, with the error serialised to JSON
 * by Gson when one is given; success is ignored.
 */
package app.eventtrack;

import com.google.gson.Gson;
import com.sdk.engine.log.exception.ResponseError;
import com.sdk.engine.log.option.IHttpClientCallback;

import app.sdk.log.Logger2;

/**
 * 上传回调
 */
public final class UploadCallback implements IHttpClientCallback {
    @Override
    public void onFailed(ResponseError responseError) {
        // A null error still produces a log line instead of serialised output.
        if (responseError == null) {
            Logger2.info("AvlLog_UploadManager", "上传失败--->null");
        } else {
            Logger2.info("AvlLog_UploadManager", "上传失败--->" + new Gson().toJson(responseError));
        }
    }

    @Override
    public void onSuccess() {
    }
}
