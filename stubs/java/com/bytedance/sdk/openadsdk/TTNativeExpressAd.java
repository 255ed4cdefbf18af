package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): one express banner ad. Rendering
 * gives a plain view saying "广告" (onRenderSuccess; onAdShow once attached) that reports
 * onAdClicked when tapped, and a "关闭" button as its dislike menu (onSelected).
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context mContext;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeCallback;

    TTNativeExpressAd(Context context) {
        mContext = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void render() {
        LinearLayout view = new LinearLayout(mContext);
        TextView ad = new TextView(mContext);
        ad.setText("广告");
        ad.setOnClickListener(v -> {
            if (mListener != null) mListener.onAdClicked(view, 1);
        });
        TextView close = new TextView(mContext);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (mDislikeCallback != null) mDislikeCallback.onSelected(0, "关闭", false);
        });
        view.addView(ad);
        view.addView(close);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) mListener.onAdShow(v, 1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) mListener.onRenderSuccess(view, -1, -2);
        });
    }

    public void destroy() {
        mListener = null;
        mDislikeCallback = null;
    }
}
