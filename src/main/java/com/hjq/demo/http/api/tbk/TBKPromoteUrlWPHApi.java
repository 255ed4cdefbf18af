package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * Same inputs as TBKPromoteUrlJDApi except linkUrl. Unset fields stay null.
 */
public final class TBKPromoteUrlWPHApi implements c_2, n_2 {
    private String materialId;
    private String taoId;

    public TBKPromoteUrlWPHApi setMaterialId(String materialId) {
        this.materialId = materialId;
        return this;
    }

    public TBKPromoteUrlWPHApi setTaoId(String taoId) {
        this.taoId = taoId;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/goodsApi/pidGenerateWPH";
    }
}
