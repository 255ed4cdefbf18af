/*
 * Requests an SMS verification code: the caller sets the mobile number, and the request goes to
 * the code/sms path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取验证码
 */
public final class GetCodeApi implements IRequestApi {

    private String mobile;

    public GetCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getApi() {
        return "code/sms";
    }
}
