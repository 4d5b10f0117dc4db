package com.sdk.engine;

/** Receives the device UUID of a RiskControlEngine.getUUID call with the engine's status. */
public interface AIDCallBack {
    void onFinish(String uuid, int status);
}
