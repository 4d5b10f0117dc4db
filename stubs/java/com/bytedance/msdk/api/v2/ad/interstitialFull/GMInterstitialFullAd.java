package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Stand-in for GroMore's interstitial-full ad: loads and caches at once; shown, it puts nothing on
 * screen and reports show, video complete, then close.
 */
public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        AdError error = load();
        post(() -> {
            if (error != null) {
                callback.onInterstitialFullLoadFail(error);
                return;
            }
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void showAd(Activity activity) {
        if (activity == null || !isReady()) {
            post(() -> listener.onInterstitialFullShowFail(new AdError(40003, activity == null ? "activity is null" : "ad not ready")));
            return;
        }
        markShown();
        post(() -> listener.onInterstitialFullShow());
        post(() -> listener.onVideoComplete());
        post(() -> listener.onInterstitialFullClosed());
    }
}
