package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): what ads to load.
 */
public class AdSlot {

    private final int mAdCount;

    private AdSlot(int adCount) {
        mAdCount = adCount;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder {
        private int mAdCount = 1;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int count) {
            mAdCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(mAdCount);
        }
    }
}
