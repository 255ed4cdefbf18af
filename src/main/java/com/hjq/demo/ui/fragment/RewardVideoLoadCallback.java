/*
 * Load callback for a reward video started by MineFragment.loadGMRewardVideoAd. The load is
 * reported as soon as the ad loads; showing waits for the cached event. Once cached, the ad is
 * read back through GMAdHost.getRewardManager, given a RewardVideoListener built on this object,
 * and shown. A missing or unready ad, or a load failure, calls SuccessCallback so the caller
 * continues.
 */
package com.hjq.demo.ui.fragment;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import app.kit.main.util.AdReporter;

public class RewardVideoLoadCallback implements GMRewardedAdLoadCallback {
    public final GMAdHost fragment;
    public final String adId;
    public final String adName;
    public final String adTag;
    /**
     * Called on every end path, whether the ad showed or not.
     */
    public final MainFragment.SuccessCallback callback;

    public RewardVideoLoadCallback(GMAdHost fragment, String adId, String adName, String adTag, MainFragment.SuccessCallback callback) {
        this.fragment = fragment;
        this.adId = adId;
        this.adName = adName;
        this.adTag = adTag;
        this.callback = callback;
    }


    @Override
    public void onRewardVideoAdLoad() {
        // Unlike the full-video callback, which reports in its cached event, this one reports the
        // load as soon as it happens.
        AdReporter.report(fragment.getAttachActivity(), adId, adName, adTag, 0);
    }

    @Override
    public void onRewardVideoCached() {
        // A missing ad, or one that is not ready, ends the flow without showing anything and
        // without a further report.
        if (fragment.getRewardManager().getRewardAd() == null || !fragment.getRewardManager().getRewardAd().isReady()) {
            callback.onSuccess();
            return;
        }
        // The listener is attached before showRewardAd so that close and show-failure events can
        // end the flow.
        fragment.getRewardManager().getRewardAd().setRewardAdListener(new RewardVideoListener(this));
        fragment.getRewardManager().getRewardAd().showRewardAd(fragment.getAttachActivity());
    }

    @Override
    public void onRewardVideoLoadFail(@NonNull AdError adError) {
        // A load failure is reported with code 1, the SDK error code and its message, and then the
        // flow ends.
        AdReporter.reportFail(fragment.getAttachActivity(), adId, adName, adTag, 1, adError.code, adError.message);
        callback.onSuccess();
    }
}
