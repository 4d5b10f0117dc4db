package com.qq.e.comm.managers.status;

/** Stand-in for GDT's SDK status: the integrated SDK is this stand-in. */
public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }
}
