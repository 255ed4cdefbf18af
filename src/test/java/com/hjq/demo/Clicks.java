package com.hjq.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife lets one click through until a task on the main looper switches clicks on again.
 * Robolectric empties the looper between tests, so a test that ends right after a click would
 * leave every bound click of the next test ignored: tests switch clicks on before they start,
 * and click through {@link #click}, which runs that task.
 */
public final class Clicks {

    private Clicks() {
    }

    public static void enable() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
