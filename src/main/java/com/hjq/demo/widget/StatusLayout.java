package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.hjq.demo.R;

/**
 * A layout around a page's content that can show a hint (an icon over a text) in its place.
 */
public final class StatusLayout extends FrameLayout {

    private final TextView mHintView;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setCompoundDrawablePadding(24);
        mHintView.setTextColor(ContextCompat.getColor(context, R.color.base_text_light));
        mHintView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_page));
        mHintView.setVisibility(GONE);
    }

    /** The icon of the hint. */
    public void setIcon(@DrawableRes int drawableId) {
        mHintView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    /** Shows the hint over the content. */
    public void show(@DrawableRes int drawableId, @StringRes int stringId) {
        if (mHintView.getParent() == null) {
            addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setIcon(drawableId);
        mHintView.setText(stringId);
        mHintView.setVisibility(VISIBLE);
    }

    /** Shows the content again. */
    public void showComplete() {
        mHintView.setVisibility(GONE);
    }

    public boolean isShowing() {
        return mHintView.getVisibility() == View.VISIBLE;
    }
}
