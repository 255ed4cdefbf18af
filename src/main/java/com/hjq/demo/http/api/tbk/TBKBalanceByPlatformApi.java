/*
 * Requests per-platform money details from the settlement path; setPlatform stores the platform
 * string and returns this so calls can be chained.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 平台月度订单列表
 */
public final class TBKBalanceByPlatformApi implements IRequestApi {

    private String platform;

    public TBKBalanceByPlatformApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/v2/settle/platformMoneyDetail";
    }
}
