package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 *    desc   : 获取邀请链接
 */
public final class InviteUrlApi implements c_2 {

    /**
     * No fields, so every instance is identical.
     */
    @Override
    public String c() {
        return "shell/user/invite";
    }
}
