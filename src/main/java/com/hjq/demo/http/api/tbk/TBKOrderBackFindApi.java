package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * Same orderId and orderType pair as TBKOrderBackCheckApi, but the path is findBackOrder instead
 * of getBackOrder.
 */
public final class TBKOrderBackFindApi implements c_2, n_2 {
    private String orderId;
    private String orderType;

    public TBKOrderBackFindApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public TBKOrderBackFindApi setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }


    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/orderApi/findBackOrder";
    }


}
