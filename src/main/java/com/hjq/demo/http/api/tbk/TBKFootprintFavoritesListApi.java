/*
 * Fetches the saved-goods list for one memberType as a JSON body. memberType is the only field,
 * and setMemberType returns this for chaining.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 收藏列表
 */
public final class TBKFootprintFavoritesListApi implements IRequestApi, IRequestType {

    private String memberType;

    public TBKFootprintFavoritesListApi setMemberType(String memberType) {
        this.memberType = memberType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/memberGoodsApi/userGoodsList";
    }
}
