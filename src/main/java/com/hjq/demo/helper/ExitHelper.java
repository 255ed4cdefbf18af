package com.hjq.demo.helper;

import android.os.SystemClock;

/**
 * Tells a second back press within two seconds of the first, which exits the app.
 */
public final class ExitHelper {

    private static final long EXIT_WINDOW_MILLIS = 2000;

    /** Time of the last press that did not count as the second one, 0 before any. */
    private static long sLastPressTime;

    private ExitHelper() {
    }

    public static boolean isDoubleBackPressed() {
        long now = SystemClock.uptimeMillis();
        if (sLastPressTime != 0 && now - sLastPressTime < EXIT_WINDOW_MILLIS) {
            sLastPressTime = 0;
            return true;
        }
        sLastPressTime = now;
        return false;
    }
}
