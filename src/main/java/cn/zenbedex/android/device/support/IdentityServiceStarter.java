package cn.zenbedex.android.device.support;

import cn.zenbedex.android.device.SdkState;

public final class IdentityServiceStarter {

    private IdentityServiceStarter() {
    }

    /**
     * Records the start time once; later calls keep the first.
     */
    public static void start() {
        if (SdkState.startTime == 0) {
            SdkState.startTime = System.currentTimeMillis();
        }
    }
}
