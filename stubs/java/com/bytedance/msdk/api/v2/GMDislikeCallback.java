package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's dislike callback. */
public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
