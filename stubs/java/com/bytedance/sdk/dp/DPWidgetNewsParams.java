package com.bytedance.sdk.dp;

/** Stand-in for the news feed params. */
public class DPWidgetNewsParams {
    IDPNewsListener listener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }

    /** The feed shows no ads of its own, so the ad listener is never called. */
    public DPWidgetNewsParams adListener(IDPAdListener adListener) {
        return this;
    }
}
