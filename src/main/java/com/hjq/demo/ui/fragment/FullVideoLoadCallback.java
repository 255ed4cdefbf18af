/*
 * Load callback for a full-screen video ad started by MineFragment.loadGMFullVideoAd. Once the ad
 * is cached, it reads the ad back from the host's GMFullVideoManager, attaches a FullVideoListener
 * built on this object, and shows the ad. The public fields exist so that listener can report
 * events and end the flow. A load failure or an ad that is not ready calls SuccessCallback right
 * away, so the caller's next step is never left waiting.
 */
package com.hjq.demo.ui.fragment;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;

import app.kit.main.util.AdReporter;

public class FullVideoLoadCallback implements GMFullVideoAdLoadCallback {
    public final GMAdHost fragment;
    public final String adId;
    public final String adName;
    public final String adTag;
    /**
     * Called on every end path, whether success, failure or close; it marks that the ad flow is
     * over, not that it succeeded.
     */
    public final MainFragment.SuccessCallback callback;

    public FullVideoLoadCallback(GMAdHost fragment, String adId, String adName, String adTag, MainFragment.SuccessCallback callback) {
        this.fragment = fragment;
        this.adId = adId;
        this.adName = adName;
        this.adTag = adTag;
        this.callback = callback;
    }

    /**
     * Nothing happens on load; reporting and showing wait until the video is cached.
     */
    @Override
    public void onFullVideoAdLoad() {

    }

    @Override
    public void onFullVideoCached() {
        AdReporter.report(fragment.getAttachActivity(), adId, adName, adTag,0);
        // If the manager holds no ad, or the ad is not ready, the flow ends without showing
        // anything.
        if (fragment.getFullVideoManager().getFullVideoAd() == null || !fragment.getFullVideoManager().getFullVideoAd().isReady()) {
            callback.onSuccess();
            return;
        }
        // The listener is set before showFullAd so that show, close and failure events reach this
        // callback's SuccessCallback.
        fragment.getFullVideoManager().getFullVideoAd().setFullVideoAdListener(new FullVideoListener(this));
        fragment.getFullVideoManager().getFullVideoAd().showFullAd(fragment.getAttachActivity());
    }

    @Override
    public void onFullVideoLoadFail(@NonNull AdError adError) {
        // A failure is reported with code 1 together with the SDK's error code and message.
        AdReporter.reportFail(fragment.getAttachActivity(), adId, adName, adTag, 1, adError.code, adError.message);
        callback.onSuccess();
    }
}
