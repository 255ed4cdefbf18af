package com.hjq.demo.util;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Lets a page draw under a transparent status bar, and keeps a header's content below it.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarTransparent(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }

    /** Adds the status bar's height to the view's top padding. */
    public static void setTopPadding(Activity activity, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ImmersionBar.getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
