/*
 * Logs in with a username and password set by chained setters, sent to the form login path with a
 * fixed cashbookTypeCode header.
 */
package com.hjq.demo.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 登录
 */
public final class LoginByAccountApi implements IRequestApi {

    @HttpHeader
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
    public String getApi() {
        return "authentication/form";
    }
}
