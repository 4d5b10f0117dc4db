package com.tencent.mm.opensdk.modelbase;

/** Stand-in for WeChat OpenSDK's response base. */
public abstract class BaseResp {
    public int errCode;
    public String transaction;

    /** The command answered, as in BaseReq.getType(). */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
