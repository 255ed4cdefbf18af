package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 *
 * 用户邀请月度流水
 */
public final class TBKBalanceInviteApi implements c_2, n_2 {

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
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        // Unlike the settle requests, this path has no v2 segment.
        return "taoke/teamIncomeList";
    }
}
