package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the GDT (优量汇) ad SDK's express ad view: reaches no ad server; {@link #render()}
 * shows a plain "广告" label.
 */
public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
        TextView label = new TextView(getContext());
        label.setText("广告");
        addView(label);
    }
}
