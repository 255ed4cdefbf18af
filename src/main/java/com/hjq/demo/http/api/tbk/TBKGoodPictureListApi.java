/*
 * Requests the description content of one product, identified by id and platformType. Both setters
 * chain, and unlike most requests here this one declares no JSON body type.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 *  商品图文描述
 */
public final class TBKGoodPictureListApi implements IRequestApi {

    private String id;
    private String platformType;

    public TBKGoodPictureListApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKGoodPictureListApi setPlatformType(String platformType) {
        this.platformType = platformType;
        return this;
    }


    @Override
    public String getApi() {
        return "taoke/v2/goodsApi/getPcDescContent";
    }
}
