package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 *    desc   : 设置密码添加密码
 */
public final class PasswordAddApi implements c_2 {

    private String password;

    public PasswordAddApi setPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public String c() {
        // Takes only the new password; PasswordUpdateApi also holds oldPwd.
        return "shell/user/password";
    }
}
