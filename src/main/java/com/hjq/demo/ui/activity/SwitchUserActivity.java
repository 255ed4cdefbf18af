/*
 * Lets the user switch to another registered account by phone number and SMS code. A code request
 * stores the server's integer reply in isNewUser, and a value of 0 blocks both the countdown and
 * the later login. Login sends the phone, the code and device details. onLoginSuccess then
 * replaces the stored user in UserManager and fetches the new user's detail. Once the detail
 * arrives, it posts events, sends an end broadcast, reopens MainActivity and finishes.
 */
package com.hjq.demo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.helper.CountDownHelper;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.demo.helper.PhoneUtils;
import com.hjq.demo.model.api.SmsApi;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.LoginData;
import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.model.params.LoginParams;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.LoginEvent2;
import com.hjq.demo.other.event.UserUpdateEvent;
import com.hjq.widget.ClearEditText;
import com.shengjue.dqbh.R;

import org.greenrobot.eventbus.EventBus;

public final class SwitchUserActivity extends MyActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SwitchUserActivity.class));
    }

    @BindView(R.id.et_switch_user_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.btn_switch_user_getcode)
    TextView mBtnGetCode;
    @BindView(R.id.et_switch_user_code)
    ClearEditText mEtSmsCode;
    /**
     * Holds the reply from sendVerifyCode. It starts at 0, so login is refused until a code
     * request succeeds with a nonzero reply, and each new request overwrites it.
     */
    private int isNewUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_user;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

    }

    @SuppressLint("MissingPermission")
    @OnClick({R.id.btn_switch_user_getcode, R.id.btn_switch_user_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_switch_user_getcode:
                // isPhoneInvalid already shows the toast, so the handler only returns.
                if (isPhoneInvalid()) return;
                showLoading();
                SmsApi
                        .sendVerifyCode(mEtPhone.getText().toString())
                        .compose(RequestLifecycle.bind(this))
                        .subscribe(new HttpCallback<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                hideLoading();
                                isNewUser = data;
                                //新用户
                                if (isNewUser == 0) {
                                    toast("未注册用户无法进行切换");
                                } else {
                                    // Starts a 60-second countdown on the get-code button, passing
                                    // gray as the color argument.
                                    CountDownHelper.start(SwitchUserActivity.this, mBtnGetCode,
                                            60, Color.GRAY);
                                    toast(getString(R.string.ac_login_verifty_code_success));
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                hideLoading();
                                toast(msg);
                            }
                        });
                break;
            case R.id.btn_switch_user_login:
                //手机号
                if (isPhoneInvalid()) return;
                //短信验证码验证
                if (TextUtils.isEmpty(mEtSmsCode.getText().toString().trim())) {
                    toast(getString(R.string.ac_login_sms_code_toast));
                    return;
                }
                // The form checks run first, so an empty field is reported before registration
                // state. Because isNewUser defaults to 0, pressing login before any successful
                // code request stops here.
                if (isNewUser == 0) {
                    toast("未注册用户无法进行切换");
                    return;
                }
                showLoading();
                // The device ID is prefixed with "android". The brand, model, network type enum
                // name and a fixed string literal are sent along with the typed phone and code.
                SmsApi
                        .login(new LoginParams(mEtPhone.getText().toString(),
                                mEtSmsCode.getText().toString(),
                                "android" + DeviceUtils.getAndroidID(), Build.BRAND,
                                Build.MODEL, NetworkUtils.getNetworkType().name(), "1.1.7"))
                        .compose(RequestLifecycle.bind(this))
                        .subscribe(new HttpCallback<LoginData>() {
                            @Override
                            public void onSuccess(LoginData data) {
                                // hideLoading is not called here. onLoginSuccess hides the loading
                                // view only after the detail request ends, so it stays up across
                                // both requests.
                                onLoginSuccess(data);
                            }

                            @Override
                            public void onFail(String msg) {
                                hideLoading();
                                toast(msg);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Clears the previous account first so that none of its fields survive. It then stores the new
     * id, invite code, invite URL, token, typed phone and login flag. The detail request reads the
     * id just stored, so these setters must run before it.
     */
    private void onLoginSuccess(LoginData data) {
        UserManager.getInstance().clear();
        UserManager.getInstance().setUserId(data.getUserId());
        UserManager.getInstance().setInviteCode(data.getInviteCode());
        UserManager.getInstance().setInviteUrl(data.getInviteUrl());
        UserManager.getInstance().setToken(data.getToken());
        UserManager.getInstance().setPhone(mEtPhone.getText().toString());
        UserManager.getInstance().setLogin(true);
        UserApi
                .getUserDetail(UserManager.getInstance().getUserId())
                .compose(RequestLifecycle.bind(SwitchUserActivity.this))
                .subscribe(new HttpCallback<UserDetailData>() {
                    @Override
                    public void onSuccess(UserDetailData data) {
                        UserManager.getInstance().setUserDetail(data);
                        // Events are posted only after the detail is stored, so subscribers that
                        // read UserManager see the new user.
                        EventBus.getDefault().post(new LoginEvent2());
                        EventBus.getDefault().post(new UserUpdateEvent());
                        JPushInterface.setAlias(SwitchUserActivity.this,1,"");
                        sendEndBroadcast();
                        hideLoading();
                        // MainActivity is started before finish, so this screen is closed only
                        // after the next one has been requested.
                        MainActivity.start(SwitchUserActivity.this, 1);
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // By this point the new user, token and login flag are already stored;
                        // the loading view is hidden and the message shown.
                        hideLoading();
                        toast(msg);
                    }
                });
    }


    /**
     * Returns true when the phone is invalid, that is, empty after trimming or rejected by
     * PhoneUtils.isPhoneNumber.
     */
    private boolean isPhoneInvalid() {
        //手机号
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())
                || !PhoneUtils.isPhoneNumber(mEtPhone.getText().toString())) {
            // The emptiness test trims the text, while PhoneUtils.isPhoneNumber receives it as
            // typed.
            toast(getString(R.string.ac_login_phone_toast));
            return true;
        }
        return false;
    }

    /**
     * 发送结束页面的广播
     */
    private void sendEndBroadcast() {
        // The Intent carries only an action and no component, so it reaches receivers registered
        // for that action string.
        Intent intent = new Intent();
        intent.setAction("com.shengjue.MainAcitiviy.EndReceiver");
        sendBroadcast(intent);
    }


}
