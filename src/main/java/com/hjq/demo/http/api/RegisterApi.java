/*
 * Registers with a mobile number, SMS code and the inviter's code, with the same fixed
 * cashbookTypeCode header as the two login classes.
 */
package com.hjq.demo.http.api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 注册
 */
public final class RegisterApi implements IRequestApi {

    @HttpHeader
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
    public String getApi() {
        // Same path as LoginByMobileApi; the only extra field sent here is inviteCode.
        return "authentication/mobile";
    }
}
