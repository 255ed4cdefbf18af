package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 *    desc   : 获取验证码
 */
public final class GetCodeApi implements c_2 {

    /**
     * The only field; it stays null until setMobile is called.
     */
    private String mobile;

    public GetCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String c() {
        return "code/sms";
    }
}
