/*
 * Receives events from an interstitial ad that is already showing. Click, show and show-failure
 * are reported through AdReporter, using the fields of the InterstitialLoadCallback that created
 * this listener. Closing the ad, or a failed show, ends the flow through that callback's
 * SuccessCallback. The opened and left-application events do nothing.
 */
package com.hjq.demo.ui.fragment;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;

import app.kit.main.util.AdReporter;

public class InterstitialListener implements GMInterstitialAdListener {
    private final InterstitialLoadCallback loadCallback;

    public InterstitialListener(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onInterstitialAdClick() {
        // Click is reported with code 2, show with 5 and a failed show with 6, the same codes the
        // video listeners use.
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag,2);
    }

    @Override
    public void onInterstitialClosed() {
        // Closing is the usual end of an interstitial and lets the waiting action continue.
        loadCallback.callback.onSuccess();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onInterstitialShow() {
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag,5);
    }

    @Override
    public void onInterstitialShowFail(@NonNull AdError adError) {
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag,6);
        // A failed show also ends the flow, so the caller's next step still runs.
        loadCallback.callback.onSuccess();
    }
}
