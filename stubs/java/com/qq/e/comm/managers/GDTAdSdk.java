package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for GDT's (Tencent ads) SDK entry; no GDT network is reached, so init has nothing to start. */
public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
