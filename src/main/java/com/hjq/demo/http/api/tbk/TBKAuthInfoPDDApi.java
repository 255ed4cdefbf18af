package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 *
 * 拼多多授权
 */
public final class TBKAuthInfoPDDApi implements c_2 {

    /**
     * Fixed relative path; this request carries no fields of its own.
     */
    @Override
    public String c() {
        return "taoke/v2/auth/createPddAuthUrl";
    }
}
