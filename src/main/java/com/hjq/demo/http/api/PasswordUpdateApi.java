/*
 * Changes the password by sending the old and new ones, unlike PasswordForgetApi, which sends an
 * SMS code in place of the old password.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 修改密码
 */
public final class PasswordUpdateApi implements IRequestApi {

    private String newPwd;
    private String oldPwd;

    public PasswordUpdateApi setNewPwd(String newPwd) {
        this.newPwd = newPwd;
        return this;
    }

    public PasswordUpdateApi setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/user/reset/pwd";
    }
}
