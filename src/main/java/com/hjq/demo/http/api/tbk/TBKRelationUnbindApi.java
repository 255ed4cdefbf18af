package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 * Does not implement IRequestType, so there is no getType override here.
 */
public final class TBKRelationUnbindApi implements IRequestApi {
    private String relationType;

    public TBKRelationUnbindApi setRelationType(String relationType) {
        this.relationType = relationType;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/v2/auth/removeAuth";
    }
}
