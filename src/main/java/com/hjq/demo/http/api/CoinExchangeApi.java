/*
 * Exchanges coins for balance: the coin count, held as a string, is sent to coin/exchange, and
 * setCoins returns this for chaining.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 金币兑换余额
 */
public final class CoinExchangeApi implements IRequestApi {

    /** 兑换的金币数 */
    private String coins;

    public CoinExchangeApi setCoins(String coins) {
        this.coins = coins;
        return this;
    }

    @Override
    public String getApi() {
        return "coin/exchange";
    }
}
