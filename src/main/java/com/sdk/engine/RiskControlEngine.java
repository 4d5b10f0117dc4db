package com.sdk.engine;

import android.content.Context;

import deviceid.UuidStore;

/**
 * The risk-control engine of this SDK. Once started with init, getUUID answers with the device's
 * random UUID, the one deviceid.UuidStore keeps in the app's internal and external files.
 */
public final class RiskControlEngine {

    public static Context context;
    public static AIDParams params;

    /**
     * Keeps the application context and the parameters. Returns 0.
     */
    public static int init(Context context, AIDParams params) {
        RiskControlEngine.context = context.getApplicationContext();
        RiskControlEngine.params = params;
        return 0;
    }

    /**
     * Answers the callback before returning 0: status 1 with the stored UUID, or -1 with
     * "ERROR_RANDOMID" when none could be made. Returns -1 without an answer before init.
     */
    public static int getUUID(AIDCallBack callBack) {
        if (context == null) {
            return -1;
        }
        String uuid = UuidStore.INSTANCE.getOrCreateId();
        callBack.onFinish(uuid, "ERROR_RANDOMID".equals(uuid) ? -1 : 1);
        return 0;
    }
}
