package com.hjq.demo.http.api;

import g.m.e.f.a;
import g.m.e.i.c_2;

/**
 *    desc   : 登录
 */
public final class LoginByMobileApi implements c_2 {
    @a
    private final String cashbookTypeCode = "WZZB";

    private String mobile;
    private String smsCode;

    public LoginByMobileApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public LoginByMobileApi setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    @Override
    public String c() {
        // RegisterApi returns this same path; the two differ only by RegisterApi's inviteCode
        // field.
        return "authentication/mobile";
    }
}
