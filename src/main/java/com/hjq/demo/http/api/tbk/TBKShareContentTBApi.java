package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 * Fixed-path share request carrying only content. It does not implement n_2.
 */
public final class TBKShareContentTBApi implements c_2 {
    private String content;

    public TBKShareContentTBApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String c() {
        return "taoke/v2/goodsApi/tpwdCreateForShareWx";
    }

}
