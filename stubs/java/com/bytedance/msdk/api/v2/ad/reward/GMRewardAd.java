package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.AdScreen;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): a reward video ad. Loading is at once
 * (loaded, then cached); showing opens the plain {@link AdScreen}. It verifies no reward: closing
 * it only ends the video.
 */
public class GMRewardAd {

    private GMRewardedAdListener mListener;
    private boolean mReady;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void showRewardAd(Activity activity) {
        mReady = false;
        AdScreen.show(activity, new AdScreen.Events() {
            @Override
            public void onShow() {
                if (mListener != null) mListener.onRewardedAdShow();
            }

            @Override
            public void onClick() {
                if (mListener != null) mListener.onRewardClick();
            }

            @Override
            public void onClose() {
                if (mListener != null) {
                    mListener.onVideoComplete();
                    mListener.onRewardedAdClosed();
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
        mReady = false;
    }
}
