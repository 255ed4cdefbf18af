package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * Carries materialId, taoId and linkUrl. TBKPromoteUrlPDDApi sends only taoId, and
 * TBKPromoteUrlWPHApi has no linkUrl.
 */
public final class TBKPromoteUrlJDApi implements c_2, n_2 {
    private String materialId;
    private String taoId;
    private String linkUrl;

    public TBKPromoteUrlJDApi setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public TBKPromoteUrlJDApi setMaterialId(String materialId) {
        this.materialId = materialId;
        return this;
    }

    public TBKPromoteUrlJDApi setTaoId(String taoId) {
        this.taoId = taoId;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/goodsApi/pidGenerateJD";
    }


}
