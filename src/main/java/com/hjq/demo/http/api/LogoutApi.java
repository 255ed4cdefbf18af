package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 *    desc   : 退出登录接口
 */
public final class LogoutApi implements c_2 {

    /**
     * No fields; the path is the whole of this class.
     */
    @Override
    public String c() {
        return "authentication/logout";
    }
}
