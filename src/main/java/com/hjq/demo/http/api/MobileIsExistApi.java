/*
 * Checks whether a phone number is registered, sending the number set by setPhone to the check
 * path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 判断手机号是否已注册
 */

public final class MobileIsExistApi implements IRequestApi {
    private String phone;

    public MobileIsExistApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/user/check/reg";
    }

}
