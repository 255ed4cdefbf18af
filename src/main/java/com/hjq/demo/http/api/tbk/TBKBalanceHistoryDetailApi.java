/*
 * Requests settlement history details for one time value and one int type, and both setters return
 * the same instance so they can be chained before sending. Neither value is checked, so an unset
 * time stays null and type stays 0.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 余额详情日历
 */
public final class TBKBalanceHistoryDetailApi implements IRequestApi {

    private String time;
    private int type;

    public TBKBalanceHistoryDetailApi setTime(String time) {
        this.time = time;
        return this;
    }

    public TBKBalanceHistoryDetailApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/v2/settle/historyDetails";
    }
}
