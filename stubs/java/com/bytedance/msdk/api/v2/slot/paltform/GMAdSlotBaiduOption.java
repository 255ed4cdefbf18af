package com.bytedance.msdk.api.v2.slot.paltform;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): options for Baidu's ads.
 */
public class GMAdSlotBaiduOption {

    private GMAdSlotBaiduOption() {
    }

    public static class Builder {

        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
