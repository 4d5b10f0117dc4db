package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;

/**
 * Stand-in for GroMore's reward-video ad: loads and caches at once; shown, it puts nothing on
 * screen and reports show, video complete, the reward as verified (with the slot's custom data),
 * then close. No second round is offered, so the play-again listener is never called.
 */
public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;
    private GMAdSlotRewardVideo slot;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        AdError error = load();
        post(() -> {
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity) {
        if (activity == null || !isReady()) {
            post(() -> listener.onRewardedAdShowFail(new AdError(40003, activity == null ? "activity is null" : "ad not ready")));
            return;
        }
        markShown();
        post(() -> listener.onRewardedAdShow());
        post(() -> listener.onVideoComplete());
        post(() -> listener.onRewardVerify(new RewardItem(new HashMap<>(slot.customData))));
        post(() -> listener.onRewardedAdClosed());
    }
}
