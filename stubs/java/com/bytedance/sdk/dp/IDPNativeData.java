package com.bytedance.sdk.dp;

/** Stand-in for a news item of the content SDK's news feed. */
public interface IDPNativeData {
    boolean isFavor();

    boolean isLike();
}
