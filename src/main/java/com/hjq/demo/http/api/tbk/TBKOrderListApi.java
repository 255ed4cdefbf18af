package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * Paged order query. page, platformType, orderStatus and userId each stay null unless their setter
 * runs.
 */
public final class TBKOrderListApi implements c_2, n_2 {
    private TBKPageBean page;
    private String platformType;
    private String orderStatus;
    private String userId;

    public TBKOrderListApi setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public TBKOrderListApi setPage(TBKPageBean page) {
        this.page = page;
        return this;
    }

    public TBKOrderListApi setPlatformType(String platformType) {
        this.platformType = platformType;
        return this;
    }

    public TBKOrderListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    // Field name is sent as the request parameter key
    private Integer wq;

    /**
     * Takes an Integer rather than an int, so the flag can stay null when not set.
     */
    public TBKOrderListApi setCouponFlag(Integer wq) {
        this.wq = wq;
        return this;
    }

    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/orderApi/queryOrder";
    }


}
