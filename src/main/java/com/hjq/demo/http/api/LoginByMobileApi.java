/*
 * Logs in with a mobile number and SMS code, carrying the same fixed cashbookTypeCode header as
 * the account login.
 */
package com.hjq.demo.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 登录
 */
public final class LoginByMobileApi implements IRequestApi {
    @HttpHeader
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

    /**
     * RegisterApi returns this same path.
     */
    @Override
    public String getApi() {
        return "authentication/mobile";
    }
}
