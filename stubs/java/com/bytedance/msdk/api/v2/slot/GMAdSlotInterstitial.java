package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): what interstitial to load.
 */
public class GMAdSlotInterstitial {

    private GMAdSlotInterstitial() {
    }

    public static class Builder {

        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
