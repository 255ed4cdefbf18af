package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.helper.PhoneUtils;
import com.hjq.widget.ClearEditText;

import app.manager.InputTextManager;
import app.promo.UserStore;

/**
 * Changes how the login screen logs in: by SMS code for a phone, or by password for an account.
 * The login screen then asks for that phone's code or that account's password.
 */
public final class LoginChangeActivity extends AppActivity {

    private static final String INTENT_KEY_MOBILE = "mobile";

    public static void start(Context context, boolean mobile) {
        context.startActivity(new Intent(context, LoginChangeActivity.class).putExtra(INTENT_KEY_MOBILE, mobile));
    }

    private boolean mMobile;
    private ClearEditText mEtAccount;
    private Button mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.login_change_activity;
    }

    @Override
    protected void initView() {
        mMobile = getIntent().getBooleanExtra(INTENT_KEY_MOBILE, true);
        TitleBar titleBar = findViewById(R.id.tb_login_change_title);
        mEtAccount = findViewById(R.id.et_login_change_account);
        mBtnNext = findViewById(R.id.btn_login_change_next);
        titleBar.setTitle(getString(mMobile ? R.string.login_mobile : R.string.login_account));
        mEtAccount.setHint(mMobile ? R.string.login_phone_hint : R.string.login_username_hint);
        mEtAccount.setInputType(mMobile ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
        setOnClickListener(mBtnNext);
        InputTextManager.with(this).addView(mEtAccount).setMain(mBtnNext).build();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        String account = mEtAccount.getText().toString().trim();
        if (mMobile && !PhoneUtils.isPhoneNumber(account)) {
            toast(R.string.ac_login_phone_toast);
            return;
        }
        UserStore.getInstance().setLoginType(mMobile ? 2 : 3);
        UserStore.getInstance().setLoginAccount(account);
        // back to the login screen, which shows the panel of the new login type
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
