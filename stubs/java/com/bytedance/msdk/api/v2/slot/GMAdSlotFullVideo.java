package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): what full-screen video to load.
 */
public class GMAdSlotFullVideo {

    private GMAdSlotFullVideo() {
    }

    public static class Builder {

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo();
        }
    }
}
