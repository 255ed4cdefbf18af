package com.bytedance.msdk.api;

import android.content.Context;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): screen sizes.
 */
public final class UIUtils {

    private UIUtils() {
    }

    public static float getScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }
}
