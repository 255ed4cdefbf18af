package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): one native express ad. No ad network is here: rendering gives a plain view saying "广告"
 * (onRenderSuccess, then onAdShow), which reports onAdClick when tapped, and a "关闭" button as its
 * dislike menu (onSelected).
 */
public class GMNativeAd {

    private final Context mContext;
    private GMNativeExpressAdListener mListener;
    private GMDislikeCallback mDislikeCallback;
    private View mExpressView;

    GMNativeAd(Context context) {
        mContext = context;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        mDislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void render() {
        LinearLayout view = new LinearLayout(mContext);
        TextView ad = new TextView(mContext);
        ad.setText("广告");
        ad.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClick();
            }
        });
        TextView close = new TextView(mContext);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (mDislikeCallback != null) {
                mDislikeCallback.onSelected(0, "关闭");
            }
        });
        view.addView(ad);
        view.addView(close);
        mExpressView = view;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onRenderSuccess(-1, -2);
                mListener.onAdShow();
            }
        });
    }

    public View getExpressView() {
        return mExpressView;
    }

    public void destroy() {
        mListener = null;
        mExpressView = null;
    }
}
