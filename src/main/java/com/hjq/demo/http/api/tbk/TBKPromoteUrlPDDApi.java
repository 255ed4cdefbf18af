package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * Only taoId is sent. The path is plain pidGenerate, with no platform suffix.
 */
public final class TBKPromoteUrlPDDApi implements c_2,n_2 {
    private String taoId;
    public TBKPromoteUrlPDDApi setTaoId(String taoId) {
        this.taoId = taoId;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/goodsApi/pidGenerate";
    }


}
