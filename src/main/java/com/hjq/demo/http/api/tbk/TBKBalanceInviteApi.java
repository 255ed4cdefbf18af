package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 用户邀请月度流水
 */
public final class TBKBalanceInviteApi implements IRequestApi, IRequestType {

    /**
     * Both page and month stay null unless their setters are called.
     */
    private TBKPageBean page;
    private String month;

    public TBKBalanceInviteApi setMonth(String month) {
        this.month = month;
        return this;
    }

    public TBKBalanceInviteApi setPage(TBKPageBean page) {
        this.page = page;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        // Unlike the settle requests, this path has no v2 segment.
        return "taoke/teamIncomeList";
    }
}
