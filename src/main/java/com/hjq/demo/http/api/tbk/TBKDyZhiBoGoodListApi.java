/*
 * Requests the goods list of one live room on the dy path, keyed by the buyinId set through the
 * chainable setter.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 抖音直播间商品列表
 */
public final class TBKDyZhiBoGoodListApi implements IRequestApi {

    private String buyinId;

    public TBKDyZhiBoGoodListApi setBuyinId(String buyinId) {
        this.buyinId = buyinId;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/dy/index/goodsList";
    }
}
