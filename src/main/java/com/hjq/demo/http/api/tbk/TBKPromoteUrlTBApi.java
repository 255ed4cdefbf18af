package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * The only promote-link request with relationId. Its path is formatGoods rather than a pidGenerate
 * variant.
 */
public final class TBKPromoteUrlTBApi implements c_2, n_2 {
    private String taoId;
    private String materialId;
    private String relationId;
    private String linkUrl;

    public TBKPromoteUrlTBApi setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public TBKPromoteUrlTBApi setMaterialId(String materialId) {
        this.materialId = materialId;
        return this;
    }

    public TBKPromoteUrlTBApi setRelationId(String relationId) {
        this.relationId = relationId;
        return this;
    }

    public TBKPromoteUrlTBApi setTaoId(String taoId) {
        this.taoId = taoId;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/goodsApi/formatGoods";
    }
}
