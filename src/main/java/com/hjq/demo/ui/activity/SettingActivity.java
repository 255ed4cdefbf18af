/*
 * Offers four actions from one click handler: save a login account, add or change the password,
 * check for an update, and log out. Each action is a single EasyHttp request whose success shows a
 * toast or moves to the next screen. Failures are left to the shared HttpCallback. The update
 * check sends the device brand and this build's versionCode, then compares the server's version
 * number against the same versionCode.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.LogoutApi;
import com.hjq.demo.http.api.PasswordAddApi;
import com.hjq.demo.http.api.PasswordUpdateApi;
import com.hjq.demo.http.api.UserAccountAddApi;
import com.hjq.demo.http.api.VersionApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.ui.dialog.update.UpdateDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 *    desc   : 设置：登录账号、密码、检查更新、退出登录
 */
public final class SettingActivity extends AppActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    private EditText mEtAccount;
    private EditText mEtOldPassword;
    private EditText mEtNewPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {
        mEtAccount = findViewById(R.id.et_setting_account);
        mEtOldPassword = findViewById(R.id.et_setting_old_password);
        mEtNewPassword = findViewById(R.id.et_setting_new_password);
        setOnClickListener(findViewById(R.id.tv_setting_account_save), findViewById(R.id.tv_setting_password_save),
                findViewById(R.id.tv_setting_update), findViewById(R.id.tv_setting_logout));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_setting_account_save) {
            // The account is only trimmed before sending; there is no local check, so an empty
            // account still reaches the server.
            String account = mEtAccount.getText().toString().trim();
            EasyHttp.post(this)
                    .api(new UserAccountAddApi().setAccount(account))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            toast("账号设置成功");
                        }
                    });
        } else if (id == R.id.tv_setting_password_save) {
            // Passwords are sent untrimmed, so leading or trailing spaces count as characters.
            String oldPwd = mEtOldPassword.getText().toString();
            String newPwd = mEtNewPassword.getText().toString();
            // without the old password it is the first password of this user
            EasyHttp.post(this)
                    .api(TextUtils.isEmpty(oldPwd) ? new PasswordAddApi().setPassword(newPwd)
                            : new PasswordUpdateApi().setOldPwd(oldPwd).setNewPwd(newPwd))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            toast("密码设置成功");
                        }
                    });
        } else if (id == R.id.tv_setting_update) {
            EasyHttp.get(this)
                    .api(new VersionApi().setBrand(Build.BRAND).setVersionNum(versionCode()))
                    .request(new HttpCallback<HttpData<VersionApi.Bean>>(this) {
                        @Override
                        public void onSucceed(HttpData<VersionApi.Bean> data) {
                            VersionApi.Bean bean = data.getData();
                            // Shows no update when the answer is missing or its version number is
                            // not above the installed one. With 12 installed, a server value of 12
                            // shows the latest-version toast, and 13 opens the update dialog.
                            if (bean == null || bean.getVersionNum() <= versionCode()) {
                                toast("当前已是最新版本");
                                return;
                            }
                            new UpdateDialog(SettingActivity.this)
                                    .setVersionName(bean.getVersion())
                                    .setForceUpdate(bean.getIsNeed() == 1)
                                    .setDescription(bean.getDescription())
                                    .setDownloadUrl(bean.getUrl())
                                    .show();
                        }
                    });
        } else if (id == R.id.tv_setting_logout) {
            EasyHttp.post(this)
                    .api(new LogoutApi())
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            // Local user data is cleared only after the server confirms the
                            // logout, so a failed request keeps the user stored here.
                            UserManager.getInstance().clear();
                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back on
                            // the login screen cannot return to screens opened while logged in.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
        }
    }

    /**
     * Reads this app's versionCode from the PackageManager. If the package is not found it returns
     * 0, so any server version above 0 counts as newer.
     */
    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
