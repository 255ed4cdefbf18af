package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

import java.util.ArrayList;

/**
 *
 * 收藏 删除
 */
public final class TBKGoodCollectDeleteApi implements c_2, n_2 {

    private String memberType;
    /**
     * Kept by reference, so later edits to the caller's list show up here.
     */
    private ArrayList<String> ids;

    /**
     * Extra to TBKFootprintFavoritesDeleteApi, which shares this path.
     */
    private String itemUrl;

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
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/memberGoodsApi/delUserGoods";
    }
}
