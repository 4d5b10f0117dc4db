package com.bytedance.sdk.dp;

/** Stand-in for the drama-detail widget params: the drama to play and its listener. */
public class DPWidgetDramaDetailParams {
    DPDrama drama;
    IDPDramaListener listener;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    /** The widget shows no ads of its own, so the ad listener is never called. */
    public DPWidgetDramaDetailParams adListener(IDPAdListener adListener) {
        return this;
    }
}
