package com.hjq.demo.http.api;

import g.m.e.f.a;
import g.m.e.i.c_2;

/**
 *    desc   : 登录
 */
public final class LoginByAccountApi implements c_2 {

    /**
     * Same final value as in LoginByMobileApi and RegisterApi; it cannot vary per instance.
     */
    @a
    private final String cashbookTypeCode = "WZZB";

    private String password;
    private String username;

    public LoginByAccountApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginByAccountApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public String c() {
        return "authentication/form";
    }
}
