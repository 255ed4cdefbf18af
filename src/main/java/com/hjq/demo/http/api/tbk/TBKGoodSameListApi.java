/*
 * Requests goods of the same type as one product, sending id, typeOneId, platformType and content
 * as a JSON body. It carries the same four value fields as TBKGoodDetailApi but always uses
 * sameTypeList, whatever platform the product is on.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 同类商品列表
 */
public final class TBKGoodSameListApi implements IRequestApi, IRequestType {

    private String id;
    private String typeOneId;
    private String platformType;
    private String content;

    public TBKGoodSameListApi setContent(String content) {
        this.content = content;
        return this;
    }

    public TBKGoodSameListApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKGoodSameListApi setPlatformType(String platformType) {
        this.platformType = platformType;
        return this;
    }

    public TBKGoodSameListApi setTypeOneId(String typeOneId) {
        this.typeOneId = typeOneId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/goodsApi/sameTypeList";
    }
}
