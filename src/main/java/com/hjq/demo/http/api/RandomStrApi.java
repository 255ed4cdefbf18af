package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 * 获取随机码
 */

public class RandomStrApi implements c_2 {
    /**
     * Not final, unlike most classes here, and holds no request fields.
     */
    @Override
    public String c() {
        return "goldTask/random";
    }
}
