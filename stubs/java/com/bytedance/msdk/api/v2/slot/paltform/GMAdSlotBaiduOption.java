package com.bytedance.msdk.api.v2.slot.paltform;

/** Stand-in for GroMore's Baidu request options; no Baidu network is reached, so they are not kept. */
public class GMAdSlotBaiduOption {
    public static class Builder {
        public Builder setShowDialogOnSkip(boolean show) {
            return this;
        }

        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setUseRewardCountdown(boolean use) {
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) {
            return this;
        }

        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
