package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): what reward video to load.
 */
public class GMAdSlotRewardVideo {

    private GMAdSlotRewardVideo() {
    }

    public static class Builder {

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
