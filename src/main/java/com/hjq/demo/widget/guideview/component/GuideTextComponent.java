/*
 * Builds a new white 16 sp text view with its fixed text each time a guide asks for one. The
 * inflater only supplies the context.
 */
package com.hjq.demo.widget.guideview.component;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hjq.demo.widget.guideview.Component;

/**
 * A hint text for a guide.
 */
public class GuideTextComponent implements Component {

    private final String mText;

    public GuideTextComponent(String text) {
        mText = text;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        TextView view = new TextView(inflater.getContext());
        view.setText(mText);
        view.setTextColor(Color.WHITE);
        // Sized in sp, so the text follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }
}
