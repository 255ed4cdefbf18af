package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 * 判断手机号是否已注册
 */

public final class MobileIsExistApi implements c_2 {
    /**
     * Named phone here, while the other classes call the same kind of value mobile.
     */
    private String phone;

    public MobileIsExistApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String c() {
        return "shell/user/check/reg";
    }

}
