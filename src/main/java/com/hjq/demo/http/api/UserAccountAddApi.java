package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 * 添加用户登录账号
 */
public final class UserAccountAddApi implements c_2 {

    /** 账号 */
    private String account;

    /**
     * Returns this for chaining; account stays null until this is called.
     */
    public UserAccountAddApi setAccount(String account) {
        this.account = account;
        return this;
    }

    @Override
    public String c() {
        return "shell/user/loginAccount";
    }
}
