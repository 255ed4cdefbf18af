package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 * No fields and a fixed path, so every request is identical.
 */
public final class TBKTklPatternApi implements c_2{

    @Override
    public String c() {
        return "taoke/v2/appIndex/tklTag";
    }
}
