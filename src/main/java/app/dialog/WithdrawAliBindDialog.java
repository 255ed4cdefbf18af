/*
 * Asks the user to confirm the bound account name and number before a withdrawal, in a
 * scale-animated dialog with cancel and confirm buttons. The builder handles both buttons itself:
 * it calls the WithdrawListener first and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

/**
 *    desc   : 提现支付宝绑定
 */
public final class WithdrawAliBindDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements View.OnClickListener {

        private WithdrawListener listener;

        private final TextView accountView;

        private final TextView nameView;

        private final TextView cancelView;

        private final TextView confirmView;

        public Builder(AppActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_withdraw_ali_bind);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            nameView = findViewById(R.id.tv_name);
            accountView = findViewById(R.id.tv_account);
            cancelView = findViewById(R.id.tv_message_cancel);
            confirmView = findViewById(R.id.tv_message_confirm);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }

        public Builder setAccount(String account) {
            accountView.setText(account);
            return this;
        }

        public Builder setListener(WithdrawListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setName(String name) {
            nameView.setText(name);
            return this;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, neither button does anything, so the dialog stays open.
            if (null != listener) {
                // Views are compared by identity, so only these two buttons are handled; each
                // notifies the listener before dismiss().
                if (v == cancelView) {
                    listener.onCancel(getDialog());
                    dismiss();
                } else if (v == confirmView) {
                    listener.onConfirm(getDialog());
                    dismiss();
                }
            }
        }
    }

    public interface WithdrawListener {
        void onCancel(BaseDialog dialog);

        void onConfirm(BaseDialog dialog);
    }
}
