package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): loads native express ads; here as many plain ads as the slot asks for.
 */
public class GMUnifiedNativeAd {

    private final Context mContext;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        mContext = context;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(new GMNativeAd(mContext));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ads));
    }

    public void destroy() {
    }
}
