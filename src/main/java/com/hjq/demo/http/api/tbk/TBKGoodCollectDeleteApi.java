/*
 * Removes saved goods through the same delUserGoods path as TBKFootprintFavoritesDeleteApi,
 * sending memberType and the ids list as JSON together with itemUrl. itemUrl is the one field the
 * other class lacks, and any field left unset stays null.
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
public final class TBKGoodCollectDeleteApi implements IRequestApi, IRequestType {

    private String memberType;
    private ArrayList<String> ids;

    private String itemUrl;

    /**
     * The list is kept by reference, so later changes the caller makes to it before sending are
     * what go out.
     */
    public TBKGoodCollectDeleteApi setIds(ArrayList<String> ids) {
        this.ids = ids;
        return this;
    }

    public TBKGoodCollectDeleteApi setMemberType(String memberType) {
        this.memberType = memberType;
        return this;
    }

    public TBKGoodCollectDeleteApi setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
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
