/*
 * Ends the session by calling the logout path; the request carries no fields.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 退出登录接口
 */
public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "authentication/logout";
    }
}
