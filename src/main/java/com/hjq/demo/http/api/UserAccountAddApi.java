/*
 * Carries one account value, set through a chained setter, to the login-account path given by
 * getApi.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 添加用户登录账号
 */
public final class UserAccountAddApi implements IRequestApi {

    /** 账号 */
    private String account;

    public UserAccountAddApi setAccount(String account) {
        this.account = account;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/user/loginAccount";
    }
}
