/*
 * Shows a login screen whose layout depends on the login type saved in UserStore: types 2 and 3
 * show a quick re-login panel for the remembered account, using an SMS code or a password, and any
 * other value shows buttons that open LoginChangeActivity or RegisterActivity. initView binds the
 * views, registers the click targets and picks the panel, then onClick sends each tap to the code
 * request, one of two login requests, or the switch menu. Both login requests end in loginSuccess,
 * which saves the session, uploads device details, opens HomeActivity and finishes.
 * SendCodeCallback reaches into mCvSecondLoginCountdown to start the countdown once a code is
 * sent.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.DeviceInfoUploadApi;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.LoginByAccountApi;
import com.hjq.demo.http.api.LoginByMobileApi;
import com.hjq.demo.http.entity.LoginData;
import com.hjq.demo.http.entity.UserData;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.http.model.UrlManager;
import com.hjq.demo.helper.PhoneUtils;
import com.hjq.demo.other.UserManager;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.widget.ClearEditText;
import com.hjq.widget.view.CountdownView;
import com.hjq.dialog.MenuDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;

import app.aop.CheckNet;
import app.aop.Log;
import app.aop.SingleClick;
import app.manager.InputTextManager;
import app.promo.AppConfig;
import app.promo.UserStore;
import app.util.Utils;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity extends AppActivity {

    @Log
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);

        // A non-Activity context such as the application has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there; when the caller is an Activity, the screen opens in the
        // caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ShapeLinearLayout mLlHelp;

    private LinearLayout mLlFirst;
    private Button mBtnFirstMobile;
    private Button mBtnFirstAccount;
    private Button mBtnFirstRegister;

    private LinearLayout mLlSecond;
    private ImageView mIvSecondIcon;
    private TextView mTvSecondLastLoginAccount;
    private TextView mTvSecondLastLoginType;
    private LinearLayout mLlSecondCodeLine;
    private EditText mEtSecondLoginCode;
    /**
     * Package-private rather than private so SendCodeCallback, in the same package, can start the
     * countdown after the code request succeeds.
     */
    CountdownView mCvSecondLoginCountdown;
    private LinearLayout mLlSecondPasswordLine;
    private ClearEditText mEtSecondLoginPassword;
    private Button mBtnSecondLogin;
    private Button mBtnSecondMore;
    private Button mBtnSecondRegister;

    /**
     * Read once in initView: 2 means SMS code and 3 means password. It selects both the visible
     * panel and the request the login button sends, and it is only replaced in storage by
     * loginSuccess.
     */
    private int mLoginType;

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .navigationBarColor(R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        mLlFirst = findViewById(R.id.ll_first);
        mBtnFirstMobile = findViewById(R.id.btn_first_mobile);
        mBtnFirstAccount = findViewById(R.id.btn_first_account);
        mBtnFirstRegister = findViewById(R.id.btn_first_register);

        mLlSecond = findViewById(R.id.ll_second);
        mIvSecondIcon = findViewById(R.id.iv_second_icon);
        mTvSecondLastLoginAccount = findViewById(R.id.tv_second_last_login_account);
        mTvSecondLastLoginType = findViewById(R.id.tv_second_last_login_type);
        mLlSecondCodeLine = findViewById(R.id.ll_second_code_line);
        mEtSecondLoginCode = findViewById(R.id.et_second_login_code);
        mCvSecondLoginCountdown = findViewById(R.id.cv_second_login_countdown);
        mLlSecondPasswordLine = findViewById(R.id.ll_second_password_line);
        mEtSecondLoginPassword = findViewById(R.id.et_second_login_password);
        mBtnSecondLogin = findViewById(R.id.btn_second_login);
        mBtnSecondMore = findViewById(R.id.btn_second_more);
        mBtnSecondRegister = findViewById(R.id.btn_second_register);

        mLlHelp = findViewById(R.id.ll_help);

        // The countdown view is registered as a click target because it also acts as the send-code
        // button.
        setOnClickListener(mBtnFirstMobile, mBtnFirstAccount, mBtnFirstRegister, mCvSecondLoginCountdown, mBtnSecondLogin, mBtnSecondMore, mBtnSecondRegister, mLlHelp);

        mLoginType = UserStore.getInstance().getLoginType();

        switch (mLoginType) {
            // The login button is tied to the code field through InputTextManager, with
            // isLoginCodeValid as the extra check on that field.
            case 2: { //验证码
                mLlFirst.setVisibility(View.GONE);
                mLlSecond.setVisibility(View.VISIBLE);
                mLlSecondCodeLine.setVisibility(View.VISIBLE);
                mLlSecondPasswordLine.setVisibility(View.GONE);
                mTvSecondLastLoginAccount.setText(UserStore.getInstance().getLoginAccount());
                mTvSecondLastLoginType.setText("您上次通过手机号登录");
                InputTextManager.with(this)
                        .addView(mEtSecondLoginCode)
                        .setMain(mBtnSecondLogin)
                        .setListener(manager -> isLoginCodeValid(manager))
                        .build();
                break;
            }
            // Password mode registers only the password field and adds no length check, unlike the
            // code case.
            case 3: { //密码
                mLlFirst.setVisibility(View.GONE);
                mLlSecond.setVisibility(View.VISIBLE);
                mLlSecondCodeLine.setVisibility(View.GONE);
                mLlSecondPasswordLine.setVisibility(View.VISIBLE);
                mTvSecondLastLoginAccount.setText(UserStore.getInstance().getLoginAccount());
                mTvSecondLastLoginType.setText("您上次通过账号登录");
                InputTextManager.with(this)
                        .addView(mEtSecondLoginPassword)
                        .setMain(mBtnSecondLogin)
                        .build();
                break;
            }
            // 0, 1 and any unknown value fall through to the first panel, which offers mobile
            // login, account login or registration.
            case 0:
            case 1:
            default:
                mLlFirst.setVisibility(View.VISIBLE);
                mLlSecond.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initData() {}

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == mBtnFirstMobile) {
            LoginChangeActivity.start(this, true);
        } else if (view == mBtnFirstAccount) {
            LoginChangeActivity.start(this, false);
        } else if (view == mBtnFirstRegister || view == mBtnSecondRegister) {
            RegisterActivity.start(this);
        } else if (view == mCvSecondLoginCountdown) {
            getSmsCode();
        } else if (view == mBtnSecondLogin) {
            // The account comes from UserStore and not from input, because the second panel has no
            // account field. For example, type 3 with stored account "user01" sends
            // loginByAccount("user01", password text). Any other type does nothing here.
            switch (mLoginType) {
                case 3:
                    loginByAccount(UserStore.getInstance().getLoginAccount(), mEtSecondLoginPassword.getText().toString());
                    break;
                case 2:
                    loginByMobile(UserStore.getInstance().getLoginAccount(), mEtSecondLoginCode.getText().toString());
                    break;
                default:
                    break;
            }
        } else if (view == mBtnSecondMore) {
            showLoginChangeDialog();
        } else if (view == mLlHelp) {
            BrowserActivity.start(this, UrlManager.URL.URL_HELP);
        }
    }

    @CheckNet
    private void getSmsCode() {
        // The code goes to the remembered account, which in code mode is the phone number from the
        // last mobile login.
        EasyHttp.get(this).api(new GetCodeApi().setMobile(UserStore.getInstance().getLoginAccount()))
                .request(new SendCodeCallback(this, this));
    }

    private void loginByAccount(String username, String password) {
        // onStart shows the progress dialog; it is hidden either in onFail, which also toasts the
        // error text, or by loginSuccess. Success passes type 3 so the next launch opens the
        // password panel.
        EasyHttp.post(this)
                .api(new LoginByAccountApi()
                        .setUsername(username)
                        .setPassword(password))
                .request(new HttpCallback<HttpData<LoginData>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onSucceed(HttpData<LoginData> data) {
                        loginSuccess(data.getData().getTokenInfo().getAccessToken(), username, 3, data.getData().getUserInfo().getUser());
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void loginByMobile(String mobile, String smsCode) {
        // Same flow as loginByAccount, but success records type 2 so the next launch opens the
        // code panel for this mobile.
        EasyHttp.post(this)
                .api(new LoginByMobileApi()
                        .setMobile(mobile)
                        .setSmsCode(smsCode))
                .request(new HttpCallback<HttpData<LoginData>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onSucceed(HttpData<LoginData> data) {
                        loginSuccess(data.getData().getTokenInfo().getAccessToken(), mobile, 2, data.getData().getUserInfo().getUser());
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    private void loginSuccess(String token, String account, int type, UserData userData) {
        // UserStore keeps the token with a "Bearer " prefix, while the global authorization header
        // gets the bare token, so a token "abc" is stored as "Bearer abc" but sent as "abc".
        UserStore.getInstance().setLogin(true);
        UserStore.getInstance().setToken("Bearer " + token);
        UserStore.getInstance().setLoginType(type);
        UserStore.getInstance().setLoginAccount(account);
        // The main version logs in with the stored phone: it follows the login made here.
        if (PhoneUtils.isPhoneNumber(account)) {
            UserManager.getInstance().setPhone(account);
        }
        // Alias built from the user id, with 1 as the sequence number; id 42 gives
        // "dqbh_alias_42".
        JPushInterface.setAlias(this, 1, "dqbh_alias_" + userData.getId());
        // Must run before uploadDeviceInfo, which reads the registration id from UserStore's user
        // data.
        UserStore.getInstance().setUserData(userData);
        // Added before the device upload so that request and later ones are built after the header
        // is set.
        EasyConfig.getInstance().addHeader("authorization", token);
        uploadDeviceInfo();
        hideDialog();
        HomeActivity.start(this);
        // Lets a caller that started this screen for a result know the login completed; finish
        // then drops the login screen.
        setResult(RESULT_OK);
        finish();
    }

    private void uploadDeviceInfo() {
        // Sends brand, model, OS release, SDK level, network type name, app version, IMEI and push
        // registration id. An empty registration id is sent as null instead of an empty string.
        // The response is only handled by HttpCallback's defaults.
        EasyHttp.post(this)
                .api(new DeviceInfoUploadApi()
                        .setBrand(Build.BRAND)
                        .setModel(Build.MODEL)
                        .setOsVersion(Build.VERSION.RELEASE)
                        .setSdkVersion(String.valueOf(Build.VERSION.SDK_INT))
                        .setNetworkType(NetworkUtils.getNetworkType().name())
                        .setAppVersion(AppConfig.getVersionName())
                        .setImei(Utils.getIMEI(getApplication()))
                        .setRegistrationId(TextUtils.isEmpty(UserStore.getInstance().getUserData().getRegistrationId()) ? null : UserStore.getInstance().getUserData().getRegistrationId()))
                .request(new HttpCallback<>(this));

    }

    private boolean isLoginCodeValid(InputTextManager manager) {
        // Only the length is checked: "1234" passes and "123" fails, whatever the characters are.
        return mEtSecondLoginCode.getText().toString().length() >= 4;
    }

    /**
     * Maps the menu position to LoginChangeActivity's flag, where true means mobile as in onClick.
     * In password mode, item 1 gives true and item 0 gives false. In code mode, item 0 gives true
     * and item 1 gives false.
     */
    private void switchLoginType(Dialog dialog, int position, Object data) {
        switch (mLoginType) {
            case 3:
                LoginChangeActivity.start(LoginActivity.this, position == 1);
                break;
            case 2:
                LoginChangeActivity.start(LoginActivity.this, position == 0);
                break;
            default:break;
        }
    }

    private void showLoginChangeDialog() {
        // The item order must match the position checks in switchLoginType. For types other than 2
        // and 3 the list stays empty, but that panel is hidden then.
        List<String> selections = new ArrayList<>();
        switch (mLoginType) {
            case 3:
                selections.add("切换账号");
                selections.add("手机号登录");
                break;
            case 2:
                selections.add("切换手机号");
                selections.add("账号登录");
                break;
            default:
                break;
        }
        new MenuDialog.Builder(this)
                .setList(selections)
                .setListener(this::switchLoginType)
                .show();
    }
}
