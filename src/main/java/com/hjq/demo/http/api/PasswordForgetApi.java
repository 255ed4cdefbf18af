/*
 * Resets a forgotten password without the old one: mobile number, SMS code and new password are
 * set by chained setters, each returning this, and sent to the retrieve path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 密码找回
 */
public final class PasswordForgetApi implements IRequestApi {

    /**手机号*/
    private String mobile;
    /**新密码*/
    private String newPwd;
    /**验证码*/
    private String smsCode;
    public PasswordForgetApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public PasswordForgetApi setNewPwd(String newPwd) {
        this.newPwd = newPwd;
        return this;
    }

    public PasswordForgetApi setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/user/retrieve/pwd";
    }
}
