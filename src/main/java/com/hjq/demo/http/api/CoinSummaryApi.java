/*
 * Parameterless request to coin/summary, answered by Bean: the user's coin count and the yuan
 * amount those coins could be exchanged for, both as strings.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 金币汇总
 */
public final class CoinSummaryApi implements IRequestApi {

    @Override
    public String getApi() {
        return "coin/summary";
    }

    public static final class Bean {

        /** 金币数 */
        private String coins;
        /** 可兑换的金额（元） */
        private String money;

        public String getCoins() {
            return coins;
        }

        public String getMoney() {
            return money;
        }
    }
}
