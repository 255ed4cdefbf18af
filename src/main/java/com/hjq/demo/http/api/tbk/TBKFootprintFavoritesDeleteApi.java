/*
 * Deletes saved goods by id: ids holds the ids to remove and memberType qualifies them, and the
 * JSON body lets the list go as an array. It shares its path with TBKGoodCollectDeleteApi, which
 * carries an extra itemUrl field.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.ArrayList;

/**
 *
 * 收藏 删除
 */
public final class TBKFootprintFavoritesDeleteApi implements IRequestApi, IRequestType {

    private String memberType;
    private ArrayList<String> ids;

    /**
     * Only the reference is stored, so changes the caller makes to the list before the request is
     * sent appear in what is sent.
     */
    public TBKFootprintFavoritesDeleteApi setIds(ArrayList<String> ids) {
        this.ids = ids;
        return this;
    }

    public TBKFootprintFavoritesDeleteApi setMemberType(String memberType) {
        this.memberType = memberType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/memberGoodsApi/delUserGoods";
    }
}
