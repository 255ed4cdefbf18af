package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): one native express ad. No ad network is here: rendering gives a plain view saying "广告"
 * (onRenderSuccess, then onAdShow), which reports onAdClick when tapped. It has no dislike menu.
 */
public class GMNativeAd {

    private final Context mContext;
    private GMNativeExpressAdListener mListener;
    private View mExpressView;

    GMNativeAd(Context context) {
        mContext = context;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void render() {
        TextView view = new TextView(mContext);
        view.setText("广告");
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClick();
            }
        });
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
