/*
 * Supplies the generic base builder for centered dialogs that have a title, a content container
 * and cancel and confirm buttons. Subclasses such as TimeBuilder pass themselves as B, so every
 * setter returns the subclass type for chaining. Subclasses insert their own content with
 * setContentLayout or addContentView, and call dismissIfAllowed from their click handling so that
 * autoDismiss decides whether a button closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 * desc   : 自定义弹窗，可在布局中自由添加控件
 */
public final class UiDialog {

    /**
     * B is the concrete builder type; setters cast this to B, an unchecked cast that relies on
     * each subclass declaring itself as B.
     */
    public static class UiBuilder<B extends UiBuilder<?>> extends BaseDialog.Builder<B> {

        private final ViewGroup containerLayout;

        private final TextView titleView;

        private final TextView cancelView;
        private final TextView confirmView;
        private final View dividerView;

        /**
         * Defaults to true, so the buttons close the dialog unless setAutoDismiss(false) is
         * called.
         */
        private boolean autoDismiss = true;

        public UiBuilder(Context context) {
            super(context);

            setContentView(R.layout.ui_dialog);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            containerLayout = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);

            dividerView = findViewById(R.id.v_ui_line);
            confirmView = findViewById(R.id.tv_ui_confirm);

            // 设置点击监听
            setOnClickListener(cancelView, confirmView);
        }

        /**
         * 设置是否允许自动关闭
         */
        public B setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return (B) this;
        }

        /**
         * 根据设置自动关闭弹窗
         */
        public void dismissIfAllowed() {
            if (autoDismiss) {
                dismiss();
            }
        }

        /**
         * 设置标题
         */
        public B setTitleRes(@StringRes int id) {
            return setTitleText(getString(id));
        }

        public B setTitleText(CharSequence text) {
            titleView.setText(text);
            return (B) this;
        }

        /**
         * 设置取消按钮文本
         */
        public B setCancelTextRes(@StringRes int id) {
            return setCancelText(getString(id));
        }

        public B setCancelText(CharSequence text) {
            // A null or empty cancel text hides only the divider; the cancel view keeps its own
            // visibility.
            cancelView.setText(text);
            // 如果这个按钮不显示，就隐藏分隔线
            dividerView.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        /**
         * 设置确定按钮文本
         */
        public B setConfirmTextRes(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        public B setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        /**
         * 设置内容的布局id
         */
        public B setContentLayout(@LayoutRes int layoutId) {
            // attachToRoot is false, so the container supplies layout params without attaching the
            // view during inflation; addContentView then attaches it exactly once.
            return addContentView(LayoutInflater.from(getContext()).inflate(layoutId, containerLayout, false));
        }

        /**
         * 添加内容View
         */
        public B addContentView(View view) {
            // Index 1 places the view after the container's first child, so the container must
            // already hold at least one child or ViewGroup.addView throws
            // IndexOutOfBoundsException. Every call inserts at index 1, so a later view is placed
            // before earlier ones.
            containerLayout.addView(view, 1);
            return (B) this;
        }
    }
}
