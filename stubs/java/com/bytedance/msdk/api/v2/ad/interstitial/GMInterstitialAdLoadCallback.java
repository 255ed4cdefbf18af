package com.bytedance.msdk.api.v2.ad.interstitial;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): the outcome of loading an interstitial.
 */
public interface GMInterstitialAdLoadCallback {
    void onInterstitialLoad();

    void onInterstitialLoadFail(@NonNull AdError adError);
}
