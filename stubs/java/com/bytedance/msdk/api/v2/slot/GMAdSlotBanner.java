package com.bytedance.msdk.api.v2.slot;

/** Stand-in for GroMore's banner slot: keeps whether the banner offers a close button. */
public class GMAdSlotBanner {
    public final boolean allowShowCloseBtn;

    private GMAdSlotBanner(boolean allowShowCloseBtn) {
        this.allowShowCloseBtn = allowShowCloseBtn;
    }

    public static class Builder {
        private boolean allowShowCloseBtn;

        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            allowShowCloseBtn = allow;
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(allowShowCloseBtn);
        }
    }
}
