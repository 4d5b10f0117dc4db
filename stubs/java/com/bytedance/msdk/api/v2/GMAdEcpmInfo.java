package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the eCPM info of a shown GroMore ad. No network bids here, so the price is "0" and
 * the network is this stand-in; the rit id is the ad unit that showed.
 */
public class GMAdEcpmInfo {
    private final String adNetworkRitId;

    public GMAdEcpmInfo(String adNetworkRitId) {
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getAdNetworkPlatformName() {
        return "stand-in";
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public int getReqBiddingType() {
        return 0;
    }
}
