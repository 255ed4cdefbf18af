package com.hjq.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.demo.helper.CountDownHelper;

/**
 * A "send code" button that {@link #start} turns into a 60 second countdown, as
 * {@link CountDownHelper} does for the main version's buttons.
 */
public final class CountdownView extends AppCompatTextView {

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        CountDownHelper.start((Activity) getContext(), this, 60, Color.GRAY);
    }
}
