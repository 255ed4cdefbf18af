/*
 * Load callback for an interstitial started by MineFragment.loadGMInteractionAd. When the ad
 * loads, it reports the load and reads the ad back through GMAdHost.getInterstitialManager. It
 * then attaches an InterstitialListener built on this object and shows the ad on the host's
 * activity. Every failure path calls SuccessCallback, so the caller's next step runs whether or
 * not an ad appeared.
 */
package com.hjq.demo.ui.fragment;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

import app.kit.main.util.AdReporter;

public class InterstitialLoadCallback implements GMInterstitialAdLoadCallback {
    public final GMAdHost fragment;
    public final String adId;
    public final String adName;
    public final String adTag;
    /**
     * Called on every end path, failures included.
     */
    public final MainFragment.SuccessCallback callback;

    public InterstitialLoadCallback(GMAdHost fragment, String adId, String adName, String adTag, MainFragment.SuccessCallback callback) {
        this.fragment = fragment;
        this.adId = adId;
        this.adName = adName;
        this.adTag = adTag;
        this.callback = callback;
    }

    @Override
    public void onInterstitialLoad() {
        // Unlike the full-video callback, the interstitial reports and shows as soon as it loads,
        // because there is no separate cached event here.
        AdReporter.report(fragment.getAttachActivity(), adId, adName, adTag,0);
        // A missing ad, or one that is not ready, ends the flow without showing anything.
        if (fragment.getInterstitialManager().getInterstitialAd() == null || !fragment.getInterstitialManager().getInterstitialAd().isReady()) {
            callback.onSuccess();
            return;
        }
        // The listener is attached before showAd so that close and show-failure events can end the
        // flow.
        fragment.getInterstitialManager().getInterstitialAd().setAdInterstitialListener(new InterstitialListener(this));
        fragment.getInterstitialManager().getInterstitialAd().showAd(fragment.getAttachActivity());
    }

    @Override
    public void onInterstitialLoadFail(@NonNull AdError adError) {
        // A load failure is reported with code 1, the SDK error code and its message, and then the
        // flow ends.
        AdReporter.reportFail(fragment.getAttachActivity(), adId, adName, adTag, 1, adError.code, adError.message);
        callback.onSuccess();
    }
}
