package com.hjq.demo.model.api;

import com.hjq.demo.model.entity.LoginData;
import com.hjq.demo.model.params.LoginParams;

import java.util.Collections;

import io.reactivex.Observable;

/**
 * SMS codes and the login by phone.
 */
public final class SmsApi {

    private SmsApi() {
    }

    /** Sends a code to the phone; the answer is 1 when the phone belongs to a registered user, else 0. */
    public static Observable<Integer> sendVerifyCode(String phone) {
        return ApiClient.post("app/sms/code", Collections.singletonMap("phone", phone), Integer.class);
    }

    /** Logs in by phone and SMS code, registering the phone on its first login. */
    public static Observable<LoginData> login(LoginParams params) {
        return ApiClient.post("app/sms/login", params, LoginData.class);
    }
}
