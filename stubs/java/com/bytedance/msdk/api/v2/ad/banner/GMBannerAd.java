package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): a banner ad. No ad network is here: loading gives a plain view saying "广告", which reports
 * onAdShow when it is attached and onAdClicked when tapped.
 */
public class GMBannerAd {

    private final Activity mActivity;
    private GMBannerAdListener mListener;
    private View mBannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        mActivity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        TextView view = new TextView(mActivity);
        view.setText("广告");
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        mBannerView = view;
        new Handler(Looper.getMainLooper()).post(callback::onAdLoaded);
    }

    public View getBannerView() {
        return mBannerView;
    }

    public void destroy() {
        mBannerView = null;
        mListener = null;
    }
}
