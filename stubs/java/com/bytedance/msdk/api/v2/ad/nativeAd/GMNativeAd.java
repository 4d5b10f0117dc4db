package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.List;

/**
 * Stand-in for one GroMore native ad. It is an express ad: render() makes a plain view that reports
 * show when it is put on screen; its close mark is the dislike. Bound to an app layout through
 * registerView, it reports show at once and clicks on the given views.
 */
public class GMNativeAd extends GMBaseAd {
    private GMNativeAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private View expressView;

    GMNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
        load();
    }

    public boolean isExpressAd() {
        return true;
    }

    public int getAdImageMode() {
        return GMAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public int getInteractionType() {
        return GMAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "";
    }

    public String getActionText() {
        return "查看详情";
    }

    public String getImageUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike(activity);
    }

    public void render() {
        expressView = plainView(context, getTitle(), () -> listener.onAdClick(), () -> {
            if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣");
        }, () -> {
            markShown();
            listener.onAdShow();
        });
        float density = context.getResources().getDisplayMetrics().density;
        if (listener instanceof GMNativeExpressAdListener) post(() -> ((GMNativeExpressAdListener) listener)
                .onRenderSuccess(context.getResources().getDisplayMetrics().widthPixels / density, 60));
    }

    public View getExpressView() {
        return expressView;
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, GMViewBinder binder) {
        for (View view : clickViews) {
            if (view != null) view.setOnClickListener(v -> listener.onAdClick());
        }
        markShown();
        post(() -> listener.onAdShow());
    }
}
