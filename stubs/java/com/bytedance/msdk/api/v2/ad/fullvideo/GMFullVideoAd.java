package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.AdScreen;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): a full-screen video ad. Loading is at once
 * (loaded, then cached); showing opens the plain {@link AdScreen}, and closing it ends the video.
 */
public class GMFullVideoAd {

    private GMFullVideoAdListener mListener;
    private boolean mReady;

    public GMFullVideoAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        mListener = listener;
    }

    public void showFullAd(Activity activity) {
        mReady = false;
        AdScreen.show(activity, new AdScreen.Events() {
            @Override
            public void onShow() {
                if (mListener != null) mListener.onFullVideoAdShow();
            }

            @Override
            public void onClick() {
                if (mListener != null) mListener.onFullVideoAdClick();
            }

            @Override
            public void onClose() {
                if (mListener != null) {
                    mListener.onVideoComplete();
                    mListener.onFullVideoAdClosed();
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
        mReady = false;
    }
}
