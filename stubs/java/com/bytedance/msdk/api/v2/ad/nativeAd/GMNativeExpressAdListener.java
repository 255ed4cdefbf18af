package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): what happens to a rendered native express ad.
 */
public interface GMNativeExpressAdListener {

    void onAdShow();

    void onAdClick();

    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String msg, int code);
}
