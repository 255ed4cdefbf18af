/*
 * Dialog base built through a Builder that collects the content view, gravity, animation, cancel
 * flags and show listeners, then applies them in create(). show() creates the dialog on its first
 * call and reuses it after that. Only the two cancel setters also reach a dialog that already
 * exists, so the other settings must be made before the first show. The self-typed B lets a
 * subclass builder chain its own setters after the base ones.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's dialogs. A dialog is set up through its {@link Builder}, which inflates the
 * content, and is created on the first show.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /** Window animations for {@link Builder#setAnimStyle(int)}. */
    public interface AnimStyle {

        /** Grows from the centre, shrinks back on dismiss. */
        int SCALE = R.style.ScaleAnimStyle;

        /** Slides up from the bottom, back down on dismiss. */
        int BOTTOM = R.style.BottomAnimStyle;
    }

    /** Told when the dialog shows; see {@link Builder#addOnShowListener}. */
    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /**
     * The (B) casts are unchecked; B is the subclass's own builder type, so a chained call still
     * returns that subclass.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private final List<OnShowListener> mOnShowListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout turns the root's layout_width and
            // layout_height into LayoutParams, which create() copies into the window size.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            // Set before create, the flag is only stored and create() applies it; set after, it
            // also goes straight to the dialog.
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        /** Sends the clicks of these views to {@link #onClick(View)}. */
        public B setOnClickListener(View... views) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
            return (B) this;
        }

        public B setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                // Needs the content view to be set first, since the ids are looked up in it.
                findViewById(id).setOnClickListener(this);
            }
            return (B) this;
        }

        @Override
        public void onClick(View view) {
        }

        public B addOnShowListener(OnShowListener listener) {
            // The list is read when the dialog shows, so a listener added after create still runs
            // if create found at least one; if the list was empty then, no show listener was
            // installed.
            mOnShowListeners.add(listener);
            return (B) this;
        }

        /** Gives the view the focus and opens the soft keyboard for it. */
        public void showSoftInput(View view) {
            view.requestFocus();
            // Null when the system gives no input method service, and then only the focus moves.
            InputMethodManager manager = ContextCompat.getSystemService(mContext, InputMethodManager.class);
            if (manager != null) {
                manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        /** Makes the dialog window; a subclass may give another kind of dialog. */
        protected BaseDialog createDialog(Context context, @StyleRes int themeResId) {
            return new BaseDialog(context, themeResId);
        }

        public BaseDialog create() {
            // Each call makes a new dialog and replaces mDialog without dismissing the one before.
            mDialog = createDialog(mContext, R.style.BaseDialogStyle);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            if (!mOnShowListeners.isEmpty()) {
                mDialog.setOnShowListener(dialog -> {
                    for (OnShowListener listener : mOnShowListeners) {
                        listener.onShow(mDialog);
                    }
                });
            }
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The content's LayoutParams size the window; a layout whose root is match_parent
                // wide gives a full-width window.
                ViewGroup.LayoutParams content = mContentView.getLayoutParams();
                if (content != null) {
                    params.width = content.width;
                    params.height = content.height;
                }
                params.gravity = mGravity;
                params.windowAnimations = mAnimStyle;
                window.setAttributes(params);
            }
            return mDialog;
        }

        public BaseDialog show() {
            // Created only on the first show, so later changes to gravity, animation or content
            // need a new create().
            if (mDialog == null) {
                create();
            }
            mDialog.show();
            return mDialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            // Posts to the content view, so the task runs on the main thread; the content view
            // must be set.
            return mContentView.postDelayed(r, delayMillis);
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(mContext, id);
        }

        /** The activity this dialog shows over, or null if the context is none. */
        public Activity getActivity() {
            Context context = mContext;
            // Each step unwraps one ContextWrapper layer, such as a theme wrapper around an
            // activity. For the application context the loop reaches its non-wrapper base and
            // returns null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
