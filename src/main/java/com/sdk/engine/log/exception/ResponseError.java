package com.sdk.engine.log.exception;

/**
 * A failed log upload, with the error code ErrorCode built for it.
 */
public class ResponseError extends RuntimeException {
    private String errorCode;

    public ResponseError(String message) {
        super(message);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
