package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * Takes orderId and orderType, both null until set. The setters return this so calls chain.
 */
public final class TBKOrderBackCheckApi implements c_2, n_2 {
    private String orderId;
    private String orderType;

    public TBKOrderBackCheckApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public TBKOrderBackCheckApi setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }


    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "taoke/v2/orderApi/getBackOrder";
    }


}
