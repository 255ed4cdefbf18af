package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT (优量汇) ad SDK's banner view: reaches no ad server; a plain view that
 * the app lays out where a banner goes.
 */
public class UnifiedBannerView extends FrameLayout {

    public UnifiedBannerView(Context context) {
        super(context);
    }
}
