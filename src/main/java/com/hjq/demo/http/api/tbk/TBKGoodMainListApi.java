/*
 * Fetches one page of a home floor's goods as a JSON body, identified by floor id, with minId as a
 * cursor and a TBKPageBean for paging.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 商品楼层列表
 */
public final class TBKGoodMainListApi implements IRequestApi, IRequestType {

    /**
     * The default of goodsType means a caller that never calls setFloorType still sends a floor
     * type.
     */
    private String floorType = "goodsType";
    private String id;     //  楼层id
    /**
     * minId is an Integer, so it can be left null instead of being forced to 0.
     */
    private Integer minId; //  游标
    private TBKPageBean page;

    public TBKGoodMainListApi setFloorType(String floorType) {
        this.floorType = floorType;
        return this;
    }

    public TBKGoodMainListApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKGoodMainListApi setMinId(Integer minId) {
        this.minId = minId;
        return this;
    }

    public TBKGoodMainListApi setPage(TBKPageBean page) {
        this.page = page;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/appIndex/floorList";
    }
}
