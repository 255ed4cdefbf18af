/*
 * Inflates its layout into itself and fills both labels from XML attributes once. After that it
 * reads and writes the right label by looking it up again on each call.
 */
package com.hjq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shengjue.dqbh.R;

/**
 * A settings row: a label on the left and a value with an arrow on the right
 * (attributes bar_leftText, bar_rightText).
 */
public final class SettingBar extends LinearLayout {

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this bar, which the findViewById
        // calls rely on.
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        ((TextView) findViewById(R.id.tv_setting_bar_left)).setText(array.getText(R.styleable.SettingBar_bar_leftText));
        ((TextView) findViewById(R.id.tv_setting_bar_right)).setText(array.getText(R.styleable.SettingBar_bar_rightText));
        // The TypedArray is recycled once both attributes have been read.
        array.recycle();
    }

    /**
     * Returns this so calls can be chained.
     */
    public SettingBar setRightText(CharSequence text) {
        ((TextView) findViewById(R.id.tv_setting_bar_right)).setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return ((TextView) findViewById(R.id.tv_setting_bar_right)).getText();
    }
}
