/*
 * Request for the formatGoods path, sent as a JSON body. It takes taoId, materialId, relationId
 * and linkUrl, each through a setter that returns this. Among the promote-link requests here, it
 * is the only one that carries relationId.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKPromoteUrlTBApi implements IRequestApi, IRequestType {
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
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/goodsApi/formatGoods";
    }
}
