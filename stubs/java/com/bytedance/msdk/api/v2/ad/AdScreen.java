package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): the screen of a full-screen ad
 * (interstitial, full video, reward video). No ad network is here: a dialog saying "广告" with a
 * "关闭" button; it tells when it is shown, tapped and closed.
 */
public final class AdScreen {

    public interface Events {
        void onShow();

        void onClick();

        void onClose();
    }

    private AdScreen() {
    }

    public static void show(Activity activity, Events events) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setOnClickListener(v -> events.onClick());
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(ad);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> events.onShow());
        dialog.setOnDismissListener(d -> events.onClose());
        dialog.show();
    }
}
