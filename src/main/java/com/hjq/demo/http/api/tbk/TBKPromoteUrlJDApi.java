/*
 * Request for the pidGenerateJD path, sent as a JSON body built from materialId, taoId and
 * linkUrl. The three setters each return this, so a caller can fill any subset of them in one
 * chain, and any field left unset stays null.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKPromoteUrlJDApi implements IRequestApi, IRequestType {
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
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/goodsApi/pidGenerateJD";
    }


}
