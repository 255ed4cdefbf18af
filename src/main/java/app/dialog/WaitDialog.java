/*
 * Shows a blocking wait indicator with an optional message. Back presses and outside touches do
 * not cancel it, so it must be dismissed from code.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 *    desc   : 等待信息提示框
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /** 消息 */
        private final TextView messageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.wait_dialog);
            setAnimStyle(android.R.style.Animation_Toast);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            messageView = findViewById(R.id.tv_wait_message);
        }

        /**
         * 设置消息
         */
        public Builder setMessageRes(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            // Null hides the message view entirely; an empty string keeps it visible with no text.
            messageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
