/*
 * Request for the pidGenerate path with a single taoId field, sent as a JSON body. setTaoId
 * returns this, so it can be chained.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKPromoteUrlPDDApi implements IRequestApi,IRequestType {
    private String taoId;
    public TBKPromoteUrlPDDApi setTaoId(String taoId) {
        this.taoId = taoId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/goodsApi/pidGenerate";
    }


}
