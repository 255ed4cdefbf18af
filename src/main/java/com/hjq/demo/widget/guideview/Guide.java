/*
 * Made through GuideBuilder and reads that builder's fields directly as its settings. show
 * measures the target against the activity's decor view, adds a full-screen MaskView to the decor
 * and tells the listener. dismiss removes the mask and tells the listener, and does nothing if
 * show never ran or the mask is already gone. The mask darkens everything, clears a rounded
 * rectangle over the target and stacks the components' views in a column just below that
 * rectangle.
 */
package com.hjq.demo.widget.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A guide over an activity: covers the window with a mask that lights the target view and shows
 * the hints below it. A tap anywhere dismisses it.
 */
public class Guide {

    private final GuideBuilder mConfig;
    /**
     * Null until show runs; dismiss uses it to find what to remove.
     */
    private MaskView mMaskView;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The target's bounds are read once here, so it must already be laid out. They are not
        // updated if the target later moves.
        mMaskView = new MaskView(activity, targetRect(decor));
        decor.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.listener != null) {
            mConfig.listener.onShown();
        }
    }

    public void dismiss() {
        // Guards a second dismiss, so the listener hears onDismiss once per mask that was shown.
        if (mMaskView == null || mMaskView.getParent() == null) {
            return;
        }
        ((ViewGroup) mMaskView.getParent()).removeView(mMaskView);
        if (mConfig.listener != null) {
            mConfig.listener.onDismiss();
        }
    }

    /** The target's bounds in the decor view, widened by the paddings. */
    private RectF targetRect(View decor) {
        View target = mConfig.targetView;
        int[] decorLocation = new int[2];
        int[] targetLocation = new int[2];
        decor.getLocationInWindow(decorLocation);
        target.getLocationInWindow(targetLocation);
        // Measured relative to the decor, so a decor that isn't at the window's origin doesn't
        // shift the lit area. For a target at (40, 300) that is 100 wide, in a decor at (0, 0)
        // with paddings of 8, the rectangle runs from left 32 to right 148.
        float left = targetLocation[0] - decorLocation[0];
        float top = targetLocation[1] - decorLocation[1];
        // Only left and right are widened; top and bottom stay at the target's edges.
        return new RectF(left - mConfig.paddingLeft, top,
                left + target.getWidth() + mConfig.paddingRight, top + target.getHeight());
    }

    @SuppressLint("ViewConstructor")
    private final class MaskView extends FrameLayout {

        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mTarget;
        private final float mCorner;

        MaskView(Context context, RectF target) {
            super(context);
            mTarget = target;
            // targetCorner is in dp, so at density 3 a corner of 4 becomes 12 pixels.
            mCorner = mConfig.targetCorner * getResources().getDisplayMetrics().density;
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // FrameLayout skips onDraw by default. This turns it on so that the mask gets painted.
            setWillNotDraw(false);
            // Clickable so that the mask takes taps instead of the views beneath it.
            setClickable(true);
            setOnClickListener(v -> dismiss());

            LinearLayout hints = new LinearLayout(context);
            hints.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (Component component : mConfig.components) {
                hints.addView(component.getView(inflater));
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Clamped at 0, so a lit area widened past the left edge doesn't push the hints
            // off-screen.
            params.leftMargin = (int) Math.max(mTarget.left, 0);
            // The hints start 12 dp below the bottom of the lit area.
            params.topMargin = (int) mTarget.bottom + (int) (12 * getResources().getDisplayMetrics().density);
            addView(hints, params);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Drawn into its own layer, so the CLEAR paint removes only the mask's colour and
            // leaves what lies beneath the view untouched.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            // The builder's alpha runs from 0, fully transparent, to 255, opaque black.
            canvas.drawColor(Color.argb(mConfig.alpha, 0, 0, 0));
            canvas.drawRoundRect(mTarget, mCorner, mCorner, mClearPaint);
            canvas.restoreToCount(layer);
        }
    }
}
