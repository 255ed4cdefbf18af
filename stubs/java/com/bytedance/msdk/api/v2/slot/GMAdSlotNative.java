package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): what native ads to load.
 */
public class GMAdSlotNative {

    private final int mAdCount;

    private GMAdSlotNative(int adCount) {
        mAdCount = adCount;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder {

        private int mAdCount = 1;

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            mAdCount = count;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(mAdCount);
        }
    }
}
