/*
 * Draws a filled bar behind the TextView's own text while in the downloading state. setState
 * switches modes and brings back the remembered normal text on return. setProgressText stores the
 * clamped percent and writes it into the label, and onDraw reads both.
 */
package com.hjq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.shengjue.dqbh.R;

/**
 * A button that shows a download: in the normal state its text; while downloading a bar filled to
 * the progress, with the text and the percentage.
 */
public final class DownloadProgressButton extends AppCompatTextView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_DOWNLOADING = 1;

    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mState = STATE_NORMAL;
    private CharSequence mCurrentText;
    /** Percent, 0 to 100. */
    private float mProgress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.download_progress));
        setGravity(Gravity.CENTER);
        mCurrentText = getText();
    }

    public void setCurrentText(CharSequence text) {
        mCurrentText = text;
        // While downloading, the new text is only remembered; setState(0) shows it later.
        if (mState == STATE_NORMAL) {
            setText(text);
        }
    }

    /** 0: normal, 1: downloading. */
    public void setState(int state) {
        mState = state;
        setText(state == STATE_NORMAL ? mCurrentText : getText());
        invalidate();
    }

    public void setProgressText(String text, float progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0. The label truncates, so 42.7
        // shows as 42%.
        mProgress = Math.max(0, Math.min(progress, 100));
        setText(text + (int) mProgress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == STATE_DOWNLOADING) {
            // With width 200 and progress 42.7 the bar is 85.4 px wide. It is drawn before super
            // so the text lies on top of it.
            canvas.drawRect(0, 0, getWidth() * mProgress / 100, getHeight(), mProgressPaint);
        }
        super.onDraw(canvas);
    }
}
