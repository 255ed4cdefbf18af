/*
 * Shows a centered, scale-animated reward notice with a credited-amount line and a confirm button
 * whose label offers more coins for watching a video. Only the confirm view is registered for
 * clicks. onClick passes the dialog to the ConfirmListener without dismissing it.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import app.aop.SingleClick;

/**
 *    desc   : 视频广告奖励提示弹窗（看视频再领取观看视频奖励）
 */
public final class VideoRewardDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private TextView amountView;
        private TextView confirmView;

        private ConfirmListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.video_reward_dialog);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);


            amountView = findViewById(R.id.tv_amount);
            confirmView = findViewById(R.id.tv_confirm);
            setOnClickListener(confirmView);
        }

        public Builder setRewardText(String coinAmount) {
            // Puts the coin count into the button label, e.g. "100" gives "看视频再领100金币".
            confirmView.setText(String.format("看视频再领%s金币", coinAmount));
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAmountText(String amountText) {
            // e.g. "50" gives "50金币已入账".
            amountView.setText(String.format("%s金币已入账", amountText));
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            listener.onConfirm(getDialog());
        }
    }

    public interface ConfirmListener {
        void onConfirm(BaseDialog dialog);
    }
}
