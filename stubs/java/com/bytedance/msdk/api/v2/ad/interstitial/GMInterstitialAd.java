package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.AdScreen;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): an interstitial ad. Loading is at once;
 * showing opens the plain {@link AdScreen}.
 */
public class GMInterstitialAd {

    private GMInterstitialAdListener mListener;
    private boolean mReady;

    public GMInterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        mReady = false;
        AdScreen.show(activity, new AdScreen.Events() {
            @Override
            public void onShow() {
                if (mListener != null) mListener.onInterstitialShow();
            }

            @Override
            public void onClick() {
                if (mListener != null) mListener.onInterstitialAdClick();
            }

            @Override
            public void onClose() {
                if (mListener != null) mListener.onInterstitialClosed();
            }
        });
    }

    public void destroy() {
        mListener = null;
        mReady = false;
    }
}
