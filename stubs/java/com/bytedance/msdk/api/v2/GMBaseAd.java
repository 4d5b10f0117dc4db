package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the GroMore ad stand-ins: an ad for one ad unit that loads at once (no network is
 * called), answers on the main looper, and once shown reports a GMAdEcpmInfo. Callbacks stop after
 * destroy.
 */
public abstract class GMBaseAd {
    protected final Context context;
    protected final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> loadInfo = new ArrayList<>();
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;

    protected GMBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Loads the ad: a missing context or ad unit id fails, anything else succeeds. */
    protected AdError load() {
        AdError error = context == null ? new AdError(40001, "context is null")
                : TextUtils.isEmpty(adUnitId) ? new AdError(40002, "ad unit id is empty") : null;
        loaded = error == null;
        loadInfo.add("adUnitId=" + adUnitId + ", " + (loaded ? "loaded" : error.message));
        return error;
    }

    protected void post(Runnable callback) {
        main.post(() -> {
            if (!destroyed) callback.run();
        });
    }

    protected void markShown() {
        shown = true;
    }

    /** A plain view standing for the ad's creative, with a close mark when onClose is given. */
    protected View plainView(Context viewContext, String label, Runnable onClick, Runnable onClose, Runnable onShown) {
        FrameLayout view = new FrameLayout(viewContext) {
            private boolean reported;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!reported && onShown != null) {
                    reported = true;
                    onShown.run();
                }
            }
        };
        view.setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(viewContext);
        text.setText(label);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setMinHeight((int) (60 * viewContext.getResources().getDisplayMetrics().density));
        view.addView(text, new FrameLayout.LayoutParams(-1, -2));
        if (onClick != null) view.setOnClickListener(v -> onClick.run());
        if (onClose != null) {
            TextView close = new TextView(viewContext);
            close.setText("×");
            close.setPadding(24, 0, 24, 0);
            close.setOnClickListener(v -> onClose.run());
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return view;
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return shown ? new GMAdEcpmInfo(adUnitId) : null;
    }

    public List<String> getAdLoadInfoList() {
        return loadInfo;
    }

    public void destroy() {
        destroyed = true;
    }
}
