package cn.zenbedex.android.device;

/**
 * When the SDK started, in wall-clock milliseconds; set by IdentityServiceStarter.start().
 */
public final class SdkState {

    public static long startTime;

    private SdkState() {
    }
}
