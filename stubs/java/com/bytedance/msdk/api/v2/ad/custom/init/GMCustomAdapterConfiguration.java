package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

/**
 * Stand-in for GroMore's custom-adapter configuration. The mediation console that would start a
 * custom adapter is not reached, so nothing calls initializeADN and callInitSuccess has no one to
 * tell.
 */
public abstract class GMCustomAdapterConfiguration {
    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> extra);

    protected final void callInitSuccess() {
    }
}
