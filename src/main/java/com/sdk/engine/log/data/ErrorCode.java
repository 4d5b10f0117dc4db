package com.sdk.engine.log.data;

/**
 * Error codes of the log part: a one-digit category followed by the four-digit code.
 */
public final class ErrorCode {
    private ErrorCode() {
    }

    public static String buildErrorCode(String category, String code) {
        return category + code;
    }
}
