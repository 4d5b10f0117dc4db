package com.sdk.engine;

/** Start-up parameters of the risk-control engine. */
public class AIDParams {

    public IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }
}
