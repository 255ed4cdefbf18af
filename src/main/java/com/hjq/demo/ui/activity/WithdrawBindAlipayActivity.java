/*
 * onClick checks the two trimmed fields, then opens a confirmation dialog built with both values.
 * Only the dialog's confirm callback calls bind, which sends one POST request.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.WithdrawAlipayBindApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import app.dialog.WithdrawAliBindDialog;

/**
 * Binds the Alipay account withdrawals go to: the account and its real name, confirmed in a
 * dialog, then sent. On success the screen closes with result code {@link #RESULT_BOUND}, which
 * the withdraw screen waits for.
 */
public final class WithdrawBindAlipayActivity extends AppActivity {

    /**
     * Passed to setResult after a successful bind. Leaving by the back button keeps the default
     * cancelled result, so the caller can tell the two cases apart.
     */
    public static final int RESULT_BOUND = 100;

    private EditText mEtAccount;
    private EditText mEtName;
    private TextView mTvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.withdraw_bind_alipay_activity;
    }

    @Override
    public void initView() {
        mEtAccount = findViewById(R.id.et_withdraw_bind_account);
        mEtName = findViewById(R.id.et_withdraw_bind_name);
        mTvConfirm = findViewById(R.id.tv_withdraw_bind_confirm);
        setOnClickListener(mTvConfirm);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        String account = mEtAccount.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        // The account is checked first, so with both fields empty only the account prompt is
        // shown.
        if (TextUtils.isEmpty(account)) {
            toast("请输入支付宝账号");
        } else if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
        } else {
            // Account and name are captured as effectively final locals, so the dialog binds
            // exactly the values that were checked, even if the fields are edited while it is
            // open.
            new WithdrawAliBindDialog.Builder(this)
                    .setAccount(account)
                    .setName(name)
                    .setListener(new WithdrawAliBindDialog.WithdrawListener() {
                        // Cancelling sends nothing.
                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            bind(account, name);
                        }
                    })
                    .show();
        }
    }

    private void bind(String account, String name) {
        EasyHttp.post(this)
                .api(new WithdrawAlipayBindApi().setAccount(account).setName(name))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("绑定成功");
                        // The result is set before finish so that the calling screen receives it.
                        setResult(RESULT_BOUND);
                        finish();
                    }
                });
    }
}
