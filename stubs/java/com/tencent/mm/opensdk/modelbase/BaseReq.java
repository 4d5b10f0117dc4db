package com.tencent.mm.opensdk.modelbase;

/** Stand-in for WeChat OpenSDK's request base. */
public abstract class BaseReq {
    public String transaction;

    /** The request's command: SendAuth.Req.TYPE or SendMessageToWX.Req.TYPE. */
    public abstract int getType();
}
