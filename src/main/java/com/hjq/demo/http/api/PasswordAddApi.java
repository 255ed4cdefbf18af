/*
 * Sets a password on the account by sending the password string from the chained setter to the
 * password path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 设置密码添加密码
 */
public final class PasswordAddApi implements IRequestApi {

    private String password;

    public PasswordAddApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/user/password";
    }
}
