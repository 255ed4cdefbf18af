/*
 * Builds a dialog with a message line and a regex-filtered text field, then hands the entered text
 * to an InputListener. Once the dialog shows, the builder waits 500 ms and opens the soft keyboard
 * on the field. Confirm and cancel clicks, and the keyboard's Done action, first dismiss the
 * dialog when allowed and then call the listener. With no listener set they only dismiss.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.widget.view.RegexEditText;

import app.aop.SingleClick;

/**
 *    desc   : 输入对话框
 */
public final class InputDialog {

    public static final class Builder extends UiDialog.UiBuilder<Builder>
            implements BaseDialog.OnShowListener,
            TextView.OnEditorActionListener {

        /** 消息 */
        private TextView messageView;
        /** 输入框 */
        private final RegexEditText inputView;

        /** 监听器 */
        @Nullable
        private InputListener listener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.input_dialog);

            messageView = findViewById(R.id.tv_message);
            inputView = findViewById(R.id.tv_input_message);
            // Routes keyboard actions to onEditorAction, where Done acts like the confirm button.
            inputView.setOnEditorActionListener(this);

            // 自动弹出键盘
            addOnShowListener(this);
        }

        private void showKeyboard() {
            showSoftInput(inputView);
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // The keyboard request is posted 500 ms later instead of being made inside the show
            // callback itself.
            postDelayed(this::showKeyboard, 500);
        }

        /**
         * 设置输入的文本
         */
        public Builder setInputTextRes(@StringRes int id) {
            return setInputText(getString(id));
        }

        /**
         * Sets the text and, when it is non-empty, focuses the field and puts the caret at its
         * end; e.g. "abc" gives selection 3. Null or empty text leaves focus and caret untouched.
         */
        public Builder setInputText(CharSequence text) {
            inputView.setText(text);

            Editable editable = inputView.getText();
            if (editable == null) {
                return this;
            }

            int length = editable.length();
            if (length <= 0) {
                return this;
            }

            inputView.requestFocus();
            inputView.setSelection(length);
            return this;
        }

        /**
         * 设置提示
         */
        public Builder setHintRes(@StringRes int id) {
            return setHint(getString(id));
        }

        public Builder setHint(CharSequence text) {
            inputView.setHint(text);
            return this;
        }

        /**
         * 设置输入框正则表达式
         */
        public Builder setInputRegex(String inputRegex) {
            inputView.setInputRegex(inputRegex);
            return this;
        }

        public Builder setListener(InputListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 设置消息
         */
        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_ui_confirm) {
                // Dismissal is requested before the listener runs, for both confirm and cancel.
                dismissIfAllowed();
                if (listener == null) {
                    return;
                }
                Editable editable = inputView.getText();
                // A null Editable is reported as an empty string, so onConfirm never receives
                // null.
                listener.onConfirm(getDialog(), editable != null ? editable.toString() : "");
            } else if (id == R.id.tv_ui_cancel) {
                dismissIfAllowed();
                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done goes through onClick with the confirm view, so it takes the same
            // dismiss-then-confirm path. Returning true consumes the action; any other action
            // returns false and gets default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(findViewById(R.id.tv_ui_confirm));
                return true;
            }
            return false;
        }
    }

    /**
     * onCancel has an empty default, so callers need to implement only onConfirm.
     */
    public interface InputListener {

        /**
         * 点击确认按钮回调
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消按钮回调
         */
        default void onCancel(BaseDialog dialog) {}
    }
}
