package com.bytedance.msdk.api.reward;

import java.util.Map;

/** Stand-in for GroMore's RewardItem: the verified reward, carrying the slot's custom data. */
public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    /** The stand-in's server verifies every reward. */
    public boolean rewardVerify() {
        return true;
    }
}
