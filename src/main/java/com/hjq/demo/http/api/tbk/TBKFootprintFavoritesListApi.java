package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 *
 * 收藏列表
 */
public final class TBKFootprintFavoritesListApi implements c_2, n_2 {

    /**
     * The only field; null until setMemberType is called, and the path is fixed.
     */
    private String memberType;

    public TBKFootprintFavoritesListApi setMemberType(String memberType) {
        this.memberType = memberType;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/memberGoodsApi/userGoodsList";
    }
}
