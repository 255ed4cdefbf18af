package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 *
 * 首页二级页面
 */
public final class TBKIndexSecondApi implements c_2, n_2 {

    private String id;
    private String positionCode;
    private String platType;

    public TBKIndexSecondApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKIndexSecondApi setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    public TBKIndexSecondApi setPlatType(String platType) {
        this.platType = platType;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        // platType is joined in as text, so an unset value yields "taoke/null/index/config"; call
        // setPlatType before the path is read.
        return "taoke/" + platType + "/index/config";
    }
}
