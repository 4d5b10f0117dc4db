package com.bytedance.applog;

/** Stand-in for AppLog's init config: the app id and channel events are filed under. */
public class InitConfig {
    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
