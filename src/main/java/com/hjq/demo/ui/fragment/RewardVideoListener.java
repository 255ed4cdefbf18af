/*
 * Receives events from a reward video that is already showing. Click, show and show-failure are
 * reported through AdReporter, using the fields of the RewardVideoLoadCallback that created this
 * listener. Closing the ad, or a failed show, ends the flow through that callback's
 * SuccessCallback. Reward verification, completion, error and skip events do nothing, so no reward
 * is handled here.
 */
package com.hjq.demo.ui.fragment;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

import app.kit.main.util.AdReporter;

public class RewardVideoListener implements GMRewardedAdListener {
    private final RewardVideoLoadCallback loadCallback;

    public RewardVideoListener(RewardVideoLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onRewardClick() {
        // Click is reported with code 2, show with 5 and a failed show with 6, the same codes as
        // the other ad listeners.
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag, 2);
    }

    @Override
    public void onRewardedAdShow() {
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag,5);
    }

    @Override
    public void onRewardedAdShowFail(@NonNull AdError adError) {
        AdReporter.report(loadCallback.fragment.getAttachActivity(), loadCallback.adId, loadCallback.adName, loadCallback.adTag,6);
        // A failed show still ends the flow, so whatever waits on the ad continues.
        loadCallback.callback.onSuccess();
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {

    }

    @Override
    public void onRewardedAdClosed() {
        // Closing is the usual end of the flow; the caller's next step runs from here.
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
