/*
 * Fills a dialog from a layout with one row per given text plus a cancel view, and sends every
 * click through the builder's onClick. Each row carries its index in its tag, and onClick passes
 * that index to the listener together with the row's text. Any click closes the dialog first. The
 * listener then hears onSelected or onCancel, or nothing if no listener is set.
 */
package com.hjq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.shengjue.dqbh.R;

import java.util.List;

/**
 * A list of choices with an optional cancel button.
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout mListView;
        private final TextView mCancelView;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_menu);
            mListView = findViewById(R.id.ll_menu_list);
            mCancelView = findViewById(R.id.tv_menu_cancel);
            // Registers the cancel view with the builder's click handling; rows get the builder as
            // their listener in setList.
            setOnClickListener(mCancelView);
        }

        /** One row per text; a click closes the dialog and names the row to the listener. */
        public Builder setList(List<String> data) {
            // The old rows are cleared, so calling setList again replaces them instead of
            // appending.
            mListView.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < data.size(); i++) {
                TextView item = (TextView) inflater.inflate(R.layout.item_menu, mListView, false);
                item.setText(data.get(i));
                // The row's index, read back in onClick; the third text, for example, gets tag 2.
                item.setTag(i);
                item.setOnClickListener(this);
                mListView.addView(item);
            }
            return this;
        }

        /** A null or empty text hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // The dialog closes before the listener runs, so the listener always sees a dialog
            // that is already dismissed.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Any view other than the cancel view is taken to be a row, and its tag must be the
            // Integer set in setList.
            if (view == mCancelView) {
                mListener.onCancel(getDialog());
            } else {
                mListener.onSelected(getDialog(), (Integer) view.getTag(), ((TextView) view).getText().toString());
            }
        }
    }

    public interface OnListener {

        void onSelected(Dialog dialog, int position, String text);

        /**
         * Handling cancel is optional for listeners; by default it does nothing.
         */
        default void onCancel(Dialog dialog) {
        }
    }
}
