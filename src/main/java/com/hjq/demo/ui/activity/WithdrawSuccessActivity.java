/*
 * Shows the result of a withdrawal request. start packs the channel mode, account name and amount
 * into the intent, and initData reads them back into the amount and account text views.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

import app.kit.main.util.MoneyFormat;

/**
 * Withdrawal applied for: the amount and the account it goes to (mode 2 Alipay, 3 WeChat).
 */
public final class WithdrawSuccessActivity extends AppActivity {

    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_AMOUNT = "amount";

    /**
     * Callers go through here so the three extras are always written under the same keys initData
     * reads.
     */
    public static void start(Context context, int mode, String name, String amount) {
        Intent intent = new Intent(context, WithdrawSuccessActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_AMOUNT, amount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.withdraw_success_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Only mode 2 counts as Alipay. Any other value, including the default 0 when the extra is
        // missing, shows WeChat.
        String channel = intent.getIntExtra(EXTRA_MODE, 0) == 2 ? "支付宝" : "微信";
        TextView amountView = findViewById(R.id.tv_withdraw_success_amount);
        TextView accountView = findViewById(R.id.tv_withdraw_success_account);
        // The amount string goes through MoneyFormat before the yuan sign is appended.
        amountView.setText(MoneyFormat.format(intent.getStringExtra(EXTRA_AMOUNT)) + "元");
        accountView.setText("提现到" + channel + "：" + intent.getStringExtra(EXTRA_NAME));
    }
}
