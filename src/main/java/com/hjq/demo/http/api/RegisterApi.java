package com.hjq.demo.http.api;

import g.m.e.f.a;
import g.m.e.i.c_2;

/**
 *    desc   : 注册
 */
public final class RegisterApi implements c_2 {

    /**
     * Same final value as in both login classes; it cannot vary per instance.
     */
    @a
    private final String cashbookTypeCode = "WZZB";

    private String inviteCode;//邀请人
    private String mobile;
    private String smsCode;

    public RegisterApi setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public RegisterApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public RegisterApi setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        return this;
    }

    @Override
    public String c() {
        // Same path as LoginByMobileApi; this class differs only by its extra inviteCode field.
        return "authentication/mobile";
    }
}
