package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Stand-in for GroMore's banner ad: loads at once; its view is a plain view that reports show when
 * it is put on screen, and close when its close mark (offered when the slot allows it) is tapped.
 */
public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private GMAdSlotBanner slot;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        this.slot = slot;
        AdError error = load();
        post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        if (bannerView == null && isReady()) {
            bannerView = plainView(context, "横幅广告", () -> listener.onAdClicked(), slot.allowShowCloseBtn ? () -> {
                if (bannerView.getParent() != null) ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                post(() -> listener.onAdClosed());
            } : null, () -> {
                markShown();
                listener.onAdShow();
            });
        }
        return bannerView;
    }
}
