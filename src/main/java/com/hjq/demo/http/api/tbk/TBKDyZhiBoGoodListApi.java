package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 *
 * 抖音直播间商品列表
 */
public final class TBKDyZhiBoGoodListApi implements c_2 {

    /**
     * Null until setBuyinId is called; the path is fixed.
     */
    private String buyinId;

    public TBKDyZhiBoGoodListApi setBuyinId(String buyinId) {
        this.buyinId = buyinId;
        return this;
    }

    @Override
    public String c() {
        return "taoke/dy/index/goodsList";
    }
}
