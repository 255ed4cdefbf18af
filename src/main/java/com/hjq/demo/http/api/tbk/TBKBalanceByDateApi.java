/*
 * Requests the user's money info from the settlement path, with queryType as its one int
 * parameter, set through a setter that returns this for chaining.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 余额月度订单列表
 */
public final class TBKBalanceByDateApi implements IRequestApi {

    private int queryType;

    public TBKBalanceByDateApi setQueryType(int queryType) {
        this.queryType = queryType;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/v2/settle/queryUserMoneyInfo";
    }
}
