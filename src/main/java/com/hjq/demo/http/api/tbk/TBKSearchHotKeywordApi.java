package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 * Has no fields, so every call sends the same request.
 */
public final class TBKSearchHotKeywordApi implements c_2 {


    public TBKSearchHotKeywordApi() {

    }

    @Override
    public String c() {
        return "taoke/v2/appIndex/hotSearchList";
    }
}
