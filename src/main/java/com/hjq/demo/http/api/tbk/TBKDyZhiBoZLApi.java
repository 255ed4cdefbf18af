/*
 * Requests data for one product inside one live room on the zbzl path, so it needs both buyinId
 * and productId. Each setter returns this, and an id left unset stays null.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 抖音直播间商品卷
 */
public final class TBKDyZhiBoZLApi implements IRequestApi {

    private String buyinId;
    private String productId;

    public TBKDyZhiBoZLApi setBuyinId(String buyinId) {
        this.buyinId = buyinId;
        return this;
    }

    public TBKDyZhiBoZLApi setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/dy/index/zbzl";
    }
}
