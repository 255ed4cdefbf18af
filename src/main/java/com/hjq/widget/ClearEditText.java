/*
 * Keeps a clear icon in the end compound-drawable slot only while the field is focused and
 * non-empty, re-checking on every focus change and text change. A finger lifted over that icon
 * empties the field. Showing the icon and hit-testing it rely on the same signal: the end slot
 * being non-null.
 */
package com.hjq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.shengjue.dqbh.R;

/**
 * An input with a clear button at its end, shown while it has focus and text.
 */
public final class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable mClearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearIcon = ContextCompat.getDrawable(context, R.drawable.ic_input_clear);
        // Bounds are needed because setCompoundDrawablesRelative draws each drawable at its own
        // bounds, so without them the icon would have no size.
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        addTextChangedListener(this);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot is replaced; the start, top and bottom slots keep whatever they hold.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width plus the end padding at the right edge: with width 600,
        // padding 20 and icon 48, any x from 532 counts.
        if (getCompoundDrawablesRelative()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - mClearIcon.getIntrinsicWidth()) {
            // Emptying the text runs onTextChanged, which hides the icon. Returning true keeps the
            // lift from reaching the base class.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The constructor's super call sets text before the icon exists
        if (mClearIcon != null) {
            updateClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
