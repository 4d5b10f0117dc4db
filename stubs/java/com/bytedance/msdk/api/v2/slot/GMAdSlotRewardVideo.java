package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GroMore's reward-video slot: keeps the custom data, reward name and amount that the
 * verified reward carries.
 */
public class GMAdSlotRewardVideo {
    public final Map<String, Object> customData;

    private GMAdSlotRewardVideo(Map<String, Object> customData) {
        this.customData = customData;
    }

    public static class Builder {
        private final Map<String, Object> customData = new HashMap<>();

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setCustomData(Map<String, ?> data) {
            customData.putAll(data);
            return this;
        }

        public Builder setRewardName(String name) {
            customData.put("rewardName", name);
            return this;
        }

        public Builder setRewardAmount(int amount) {
            customData.put("rewardAmount", amount);
            return this;
        }

        public Builder setUserID(String userId) {
            customData.put("userId", userId);
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(customData);
        }
    }
}
