package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Stand-in for GroMore's splash ad: loads at once; shown, it puts a plain view in the container,
 * reports show, then dismiss (taking the view away).
 */
public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        AdError error = load();
        post(() -> {
            if (error != null) callback.onSplashAdLoadFail(error);
            else callback.onSplashAdLoadSuccess();
        });
    }

    public void showAd(ViewGroup container) {
        if (container == null || !isReady()) {
            post(() -> listener.onAdShowFail(new AdError(40003, container == null ? "container is null" : "ad not ready")));
            return;
        }
        View view = plainView(container.getContext(), "开屏广告", () -> listener.onAdClicked(), null, null);
        container.addView(view);
        markShown();
        post(() -> listener.onAdShow());
        post(() -> {
            container.removeView(view);
            listener.onAdDismiss();
        });
    }
}
