package com.bytedance.sdk.dp;

import android.view.View;

/** Stand-in for the short-video feed params: only the listener is used by the plain feed. */
public class DPWidgetDrawParams {
    IDPDrawListener listener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DPWidgetDrawParams titleTopMargin(int margin) {
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener closeListener) {
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }

    /** The feed shows no ads of its own, so the ad listener is never called. */
    public DPWidgetDrawParams adListener(IDPAdListener adListener) {
        return this;
    }
}
