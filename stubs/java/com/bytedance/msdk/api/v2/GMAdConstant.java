package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's constants: native ad image modes and interaction types. */
public final class GMAdConstant {
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_VIDEO = 5;
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private GMAdConstant() {
    }
}
