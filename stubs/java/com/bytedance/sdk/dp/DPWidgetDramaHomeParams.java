package com.bytedance.sdk.dp;

/**
 * Stand-in for the drama-home widget params. Episodes up to freeSet play freely; the lockSet
 * episodes after them ask the listener whether to block.
 */
public class DPWidgetDramaHomeParams {
    IDPDramaListener listener;
    int freeSet;
    int lockSet = Integer.MAX_VALUE;

    public static DPWidgetDramaHomeParams obtain() {
        return new DPWidgetDramaHomeParams();
    }

    public DPWidgetDramaHomeParams showPageTitle(boolean show) {
        return this;
    }

    public DPWidgetDramaHomeParams showBackBtn(boolean show) {
        return this;
    }

    public DPWidgetDramaHomeParams freeSet(int freeSet) {
        this.freeSet = freeSet;
        return this;
    }

    public DPWidgetDramaHomeParams lockSet(int lockSet) {
        this.lockSet = lockSet;
        return this;
    }

    public DPWidgetDramaHomeParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    /** The widget shows no ads of its own, so the ad listener is never called. */
    public DPWidgetDramaHomeParams adListener(IDPAdListener adListener) {
        return this;
    }
}
