package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 * Does not implement n_2, so there is no getType override here.
 */
public final class TBKRelationUnbindApi implements c_2 {
    private String relationType;

    public TBKRelationUnbindApi setRelationType(String relationType) {
        this.relationType = relationType;
        return this;
    }

    @Override
    public String c() {
        return "taoke/v2/auth/removeAuth";
    }
}
