/*
 * Registers a new phone number in two network steps, both guarded by the same phone-number check.
 * Tapping the countdown asks for an SMS code and starts the countdown once the code is sent.
 * Tapping commit first asks whether the phone already exists, and only then calls register with
 * the phone, code and invite code. On success it stores phone login as the login type and this
 * phone as the account in UserStore, then returns to LoginActivity.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.helper.PhoneUtils;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.MobileIsExistApi;
import com.hjq.demo.http.api.RegisterApi;
import com.hjq.demo.http.entity.LoginData;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.ClearEditText;
import com.hjq.widget.view.CountdownView;

import app.manager.InputTextManager;
import app.promo.UserStore;

/**
 *    desc   : 注册
 * A new phone with its SMS code and, if given, the invite code of the user who invited it. A
 * registered phone is sent to the login screen, which then asks for this phone's code.
 */
public final class RegisterActivity extends AppActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    private ClearEditText mEtPhone;
    private EditText mEtCode;
    private CountdownView mCvCountdown;
    private ClearEditText mEtInviteCode;
    private Button mBtnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.et_register_phone);
        mEtCode = findViewById(R.id.et_register_code);
        mCvCountdown = findViewById(R.id.cv_register_countdown);
        mEtInviteCode = findViewById(R.id.et_register_invite_code);
        mBtnCommit = findViewById(R.id.btn_register_commit);
        setOnClickListener(mCvCountdown, mBtnCommit);
        InputTextManager.with(this).addView(mEtPhone).addView(mEtCode).setMain(mBtnCommit).build();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        String phone = mEtPhone.getText().toString().trim();
        // The check runs before either branch, so a bad number neither sends a code nor registers.
        if (!PhoneUtils.isPhoneNumber(phone)) {
            toast(R.string.ac_login_phone_toast);
            return;
        }
        if (view == mCvCountdown) {
            EasyHttp.get(this)
                    .api(new GetCodeApi().setMobile(phone))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            toast(R.string.common_code_send_hint);
                            // The countdown starts only inside the success callback, so a failed
                            // send does not start it.
                            mCvCountdown.start();
                        }
                    });
        } else if (view == mBtnCommit) {
            EasyHttp.get(this)
                    .api(new MobileIsExistApi().setPhone(phone))
                    .request(new HttpCallback<HttpData<Boolean>>(this) {
                        @Override
                        public void onSucceed(HttpData<Boolean> data) {
                            // Boolean.TRUE.equals treats null data as a phone that does not exist
                            // yet, so registration goes ahead in that case.
                            if (Boolean.TRUE.equals(data.getData())) {
                                toast(R.string.register_exist);
                            } else {
                                register(phone);
                            }
                        }
                    });
        }
    }

    private void register(String phone) {
        // The SMS code is sent as typed, while the invite code is trimmed and may be empty.
        EasyHttp.post(this)
                .api(new RegisterApi()
                        .setMobile(phone)
                        .setSmsCode(mEtCode.getText().toString())
                        .setInviteCode(mEtInviteCode.getText().toString().trim()))
                .request(new HttpCallback<HttpData<LoginData>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginData> data) {
                        toast(R.string.register_succeed);
                        // Type 2 is the value the login-type screen stores for a phone, so the
                        // login screen opens on the phone panel with this phone as the account.
                        UserStore.getInstance().setLoginType(2);
                        UserStore.getInstance().setLoginAccount(phone);
                        // CLEAR_TOP closes the screens above an existing LoginActivity in the task
                        // instead of stacking another one on top.
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
    }
}
