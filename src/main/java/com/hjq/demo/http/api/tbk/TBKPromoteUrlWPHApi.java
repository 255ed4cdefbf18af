/*
 * Request for the pidGenerateWPH path that holds materialId and taoId and is sent as a JSON body.
 * Both setters return this, so both values can be set in one chained expression.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKPromoteUrlWPHApi implements IRequestApi, IRequestType {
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
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/goodsApi/pidGenerateWPH";
    }
}
