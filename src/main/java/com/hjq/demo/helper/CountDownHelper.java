package com.hjq.demo.helper;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Turns a "send code" button into a countdown: it is disabled and shows the seconds left in the
 * given colour, then gets its text, colour and state back.
 */
public final class CountDownHelper {

    private CountDownHelper() {
    }

    public static void start(Activity activity, TextView view, long seconds, int color) {
        final CharSequence text = view.getText();
        final ColorStateList colors = view.getTextColors();
        view.setEnabled(false);
        view.setTextColor(color);
        new CountDownTimer(seconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (activity.isFinishing()) {
                    cancel();
                    return;
                }
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setTextColor(colors);
                view.setEnabled(true);
            }
        }.start();
    }
}
