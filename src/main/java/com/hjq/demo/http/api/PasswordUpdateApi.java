package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 * 修改密码
 */
public final class PasswordUpdateApi implements c_2 {

    private String newPwd;
    private String oldPwd;

    /**
     * Unlike PasswordForgetApi, this holds the old password instead of an SMS code.
     */
    public PasswordUpdateApi setNewPwd(String newPwd) {
        this.newPwd = newPwd;
        return this;
    }

    public PasswordUpdateApi setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
        return this;
    }

    @Override
    public String c() {
        return "shell/user/reset/pwd";
    }
}
