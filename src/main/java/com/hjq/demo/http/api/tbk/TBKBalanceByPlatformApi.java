package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 *
 * 平台月度订单列表
 */
public final class TBKBalanceByPlatformApi implements c_2 {

    /**
     * Null until setPlatform is called; the path does not depend on it.
     */
    private String platform;

    public TBKBalanceByPlatformApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    @Override
    public String c() {
        return "taoke/v2/settle/platformMoneyDetail";
    }
}
