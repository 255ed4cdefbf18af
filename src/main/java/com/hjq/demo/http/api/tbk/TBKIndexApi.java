package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 *
 * 首页
 */
public final class TBKIndexApi implements c_2, n_2 {

    /**
     * Both null unless set; the path is fixed and does not depend on either.
     */
    private String id;
    private String positionCode;

    public TBKIndexApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKIndexApi setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/appIndex/index";
    }
}
