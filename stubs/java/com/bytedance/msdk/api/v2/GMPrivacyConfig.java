package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's privacy config, which apps subclass to narrow what the SDK may read. */
public class GMPrivacyConfig {
}
