package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for GroMore's native ad loader: a load returns the slot's count of express ads. */
public class GMUnifiedNativeAd extends GMBaseAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        AdError error = load();
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; error == null && i < slot.adCount; i++) ads.add(new GMNativeAd(context, adUnitId));
        post(() -> {
            if (error != null) callback.onAdLoadedFail(error);
            else callback.onAdLoaded(ads);
        });
    }
}
