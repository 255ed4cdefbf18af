/*
 * Dialog that puts its content in a sheet on a CoordinatorLayout driven by BottomSheetBehavior.
 * Because the behavior may hide the sheet, dragging the sheet fully down hides it, and the
 * callback then dismisses the dialog.
 */
package com.hjq.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog whose content is a sheet at the bottom of the screen (Material's
 * {@link BottomSheetBehavior}); dragging the sheet down out of sight dismisses the dialog.
 */
public class BottomSheetDialog extends BaseDialog {

    /**
     * One behavior per dialog, attached in setContentView to the sheet that holds the content.
     */
    private final BottomSheetBehavior<FrameLayout> mBehavior = new BottomSheetBehavior<>();

    public BottomSheetDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Without hideable the sheet would stop at its collapsed height, and STATE_HIDDEN, which
        // dismisses the dialog, would not be reached.
        mBehavior.setHideable(true);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int state) {
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float offset) {
            }
        });
    }

    /** Puts the view in the sheet. */
    @Override
    public void setContentView(@NonNull View view) {
        // The behavior is typed to FrameLayout and works on a direct child of a CoordinatorLayout,
        // so the view is wrapped in a full-width sheet as tall as its content.
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.addView(view);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setBehavior(mBehavior);
        CoordinatorLayout root = new CoordinatorLayout(getContext());
        root.addView(sheet, params);
        super.setContentView(root);
    }

    /**
     * Callers can use it to set the peek height or the sheet state.
     */
    public BottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        return mBehavior;
    }
}
