package com.bytedance.msdk.api.v2.ad.banner;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): the outcome of loading a banner.
 */
public interface GMBannerAdLoadCallback {

    void onAdLoaded();

    void onAdFailedToLoad(@NonNull AdError adError);
}
