package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * Sends only content, which is null when setContent was never called.
 */
public final class TBKSearchKeywordAssociationApi implements
        c_2, n_2 {
    private String content;

    public TBKSearchKeywordAssociationApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/appIndex/suggest";
    }

}
