package com.bytedance.msdk.api.v2.ad.custom.bean;

/** Stand-in for GroMore's custom-adapter init config: the ad network's app id. */
public class GMCustomInitConfig {
    private final String appId;

    public GMCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
