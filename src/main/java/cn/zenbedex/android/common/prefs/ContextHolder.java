/*
 * Stores one application Context for global lookup.
 */
package cn.zenbedex.android.common.prefs;

import android.content.Context;

public class ContextHolder {

    private static Context appContext;


    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        // Only the first non-null context is kept, so later calls are ignored and no Activity is
        // retained.
        if (null != appContext&&null==ContextHolder.appContext) {
            ContextHolder.appContext = appContext.getApplicationContext();
        }
    }
}
