/*
 * Rebuilds its children from each list passed to setData and lets ViewFlipper cycle through them.
 * The up-roll animations are loaded once in the constructor and reused for every list.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.hjq.demo.R;

import java.util.List;

/**
 * One line at a time of a list of texts, each rolling up out of view for the next every 3 s.
 */
public final class UpRollView extends ViewFlipper {

    public UpRollView(Context context) {
        this(context, null);
    }

    public UpRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Interval between automatic flips, in milliseconds.
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.up_roll_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.up_roll_out));
    }

    public void setData(List<String> lines) {
        // Stopped first and restarted below only for more than one line, so the old flip timer
        // doesn't keep running on a single line or an empty list.
        stopFlipping();
        removeAllViews();
        for (String line : lines) {
            TextView view = new TextView(getContext());
            view.setText(line);
            view.setSingleLine();
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(getResources().getColor(R.color.color_FE9454));
            addView(view);
        }
        // A single line stays still, and an empty list leaves the view blank.
        if (lines.size() > 1) {
            startFlipping();
        }
    }
}
