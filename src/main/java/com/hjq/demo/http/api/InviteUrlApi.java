/*
 * Requests the user's invite link; the class has no fields, so only the path is used.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取邀请链接
 */
public final class InviteUrlApi implements IRequestApi {

    @Override
    public String getApi() {
        return "shell/user/invite";
    }
}
