package com.sdk.engine.log.utils;

import android.content.Context;

import app.sdk.core.AppContext;

/**
 * Context of the log part: the application's, or null before the Application sets it.
 */
public final class ParamUtil {
    private ParamUtil() {
    }

    public static Context getContext() {
        return AppContext.Companion.getInstance().context;
    }
}
