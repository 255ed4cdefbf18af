/*
 * Imitates a GroMore banner with a local view that always loads; the ad unit id and slot are
 * ignored, unlike the SDK, which requests an ad for them from its network.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): a banner ad. No ad network is here: loading gives a plain view saying "广告", which reports
 * onAdShow when it is attached and onAdClicked when tapped, with a "关闭" button (onAdClosed).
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
        LinearLayout view = new LinearLayout(mActivity);
        TextView ad = new TextView(mActivity);
        ad.setText("广告");
        ad.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked();
            }
        });
        TextView close = new TextView(mActivity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClosed();
            }
        });
        view.addView(ad);
        view.addView(close);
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
