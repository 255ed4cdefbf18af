/*
 * Fills a dialog from a layout and sends clicks on its cancel and confirm views through the
 * builder's onClick. The setters change texts and visibility directly on the views, so they can be
 * called in any order. A click closes the dialog unless auto-dismiss was turned off, then tells
 * the listener which button was pressed.
 */
package com.hjq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.shengjue.dqbh.R;

/**
 * A message with a confirm button and an optional title and cancel button.
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final View mLineView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        private OnListener mListener;
        private boolean mAutoDismiss = true;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mLineView = findViewById(R.id.v_message_line);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            // Registers both buttons with the builder's click handling, so any click on them
            // reaches onClick.
            setOnClickListener(mCancelView, mConfirmView);
        }

        /** An empty title hides it. */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /** A null or empty text hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            mCancelView.setVisibility(visibility);
            // The divider line beside the cancel button is hidden along with it, so a lone confirm
            // button has no stray line next to it.
            mLineView.setVisibility(visibility);
            return this;
        }

        /** Whether a button click closes the dialog before the listener hears it; true by default. */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // With auto-dismiss off, the dialog stays open after either button is pressed, and the
            // listener has to close it itself.
            if (mAutoDismiss) {
                dismiss();
            }
            if (mListener == null) {
                return;
            }
            // Clicks are told apart by the view; any view other than these two reaches no listener
            // method.
            if (view == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(Dialog dialog);

        /**
         * Does nothing by default, so a listener only needs to implement onConfirm.
         */
        default void onCancel(Dialog dialog) {
        }
    }
}
