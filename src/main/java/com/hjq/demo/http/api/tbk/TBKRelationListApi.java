package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * Has no fields, so every instance sends an identical request.
 */
public final class TBKRelationListApi implements c_2, n_2 {
    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/auth/getRelationInfoList";
    }


}
