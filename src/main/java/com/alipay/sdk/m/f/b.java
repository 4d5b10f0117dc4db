/*
 * Abstract FrameLayout tied to the Activity passed at construction. It gives subclasses helpers to
 * resume a WebView's timers and to set a cookie, and subclasses supply two abstract operations.
 * channelId is accepted but not stored.
 */
package com.alipay.sdk.m.f;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class b extends FrameLayout {

    public Activity 貜齇蠶癵鼕蠶籲龘;

    public b(Activity activity, String channelId) {
        super(activity);
        貜齇蠶癵鼕蠶籲龘 = activity;
    }

    public abstract void 貜鬚鷙();

    public static void 鼕蠶鱅爩鬚蠶鬚(WebView webView) {
        if (null != webView) {
            try {
                // Any Throwable from resumeTimers is swallowed so the call never propagates an
                // error to the caller.
                webView.resumeTimers();
            } catch (Throwable e) {
            }
        }
    }

    public abstract boolean 鼕爩簾();

    public void 鬚蠶矡糴(String url, String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            // createInstance has to run before CookieSyncManager.getInstance below, and a null or
            // empty cookie skips the whole block.
            CookieSyncManager.createInstance(貜齇蠶癵鼕蠶籲龘.getApplicationContext()).sync();
            CookieManager.getInstance().setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }
    }

}
