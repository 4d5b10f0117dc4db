package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's config callback: told once the mediation config is loaded. */
public interface GMSettingConfigCallback {
    void configLoad();
}
