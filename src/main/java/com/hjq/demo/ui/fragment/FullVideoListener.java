/*
 * Receives events from a full-screen video ad that is already showing. Click, show and
 * show-failure are reported through AdReporter, using the ad id, name and tag held by the
 * FullVideoLoadCallback that created this listener. The ad flow ends through that callback's
 * SuccessCallback when the ad closes or fails to show. Reward, completion, error and skip events
 * do nothing.
 */
package com.hjq.demo.ui.fragment;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;

import app.kit.main.util.AdReporter;

public class FullVideoListener implements GMFullVideoAdListener {
    private final FullVideoLoadCallback loadCallback;

    public FullVideoListener(FullVideoLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onFullVideoAdClick() {
        // Click is reported with code 2; a successful show uses 5 and a failed show uses 6.
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag,2);
    }

    @Override
    public void onFullVideoAdShow() {
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag,5);
    }

    @Override
    public void onFullVideoAdShowFail(@NonNull AdError adError) {
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag,6);
        // A failed show still ends the flow, so the waiting action, such as opening the withdraw
        // page, runs anyway.
        loadCallback.callback.onSuccess();
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {

    }

    @Override
    public void onFullVideoAdClosed() {
        // Closing is the normal end of the flow and hands control back to the caller's
        // SuccessCallback.
        loadCallback.callback.onSuccess();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
