package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 *
 * 余额月度订单列表
 */
public final class TBKBalanceByDateApi implements c_2 {

    /**
     * Stays 0 unless setQueryType is called.
     */
    private int queryType;

    /**
     * Returns this so calls can be chained.
     */
    public TBKBalanceByDateApi setQueryType(int queryType) {
        this.queryType = queryType;
        return this;
    }

    @Override
    public String c() {
        return "taoke/v2/settle/queryUserMoneyInfo";
    }
}
