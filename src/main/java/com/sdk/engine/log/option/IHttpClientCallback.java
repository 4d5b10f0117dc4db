package com.sdk.engine.log.option;

import com.sdk.engine.log.exception.ResponseError;

/**
 * Result of one log upload.
 */
public interface IHttpClientCallback {
    void onFailed(ResponseError responseError);

    void onSuccess();
}
