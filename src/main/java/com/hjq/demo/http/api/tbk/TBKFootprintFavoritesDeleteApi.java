package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

import java.util.ArrayList;

/**
 *
 * 收藏 删除
 */
public final class TBKFootprintFavoritesDeleteApi implements c_2, n_2 {

    private String memberType;
    /**
     * Holds the caller's list itself, not a copy, so later edits to that list show up here.
     */
    private ArrayList<String> ids;

    public TBKFootprintFavoritesDeleteApi setIds(ArrayList<String> ids) {
        this.ids = ids;
        return this;
    }

    public TBKFootprintFavoritesDeleteApi setMemberType(String memberType) {
        this.memberType = memberType;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        // Same path as TBKGoodCollectDeleteApi.
        return "taoke/v2/memberGoodsApi/delUserGoods";
    }
}
