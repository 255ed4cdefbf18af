/*
 * Parameterless request to shell/user/balance whose answer maps to Bean, three yuan amounts kept
 * as strings.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 账户余额
 */
public final class BalanceApi implements IRequestApi {

    @Override
    public String getApi() {
        return "shell/user/balance";
    }

    /**
     * Amounts are kept as the server's text, so callers must parse them before doing arithmetic.
     */
    public static final class Bean {

        /** 可提现余额（元） */
        private String balance;
        /** 今日收益（元） */
        private String todayIncome;
        /** 累计收益（元） */
        private String totalIncome;

        public String getBalance() {
            return balance;
        }

        public String getTodayIncome() {
            return todayIncome;
        }

        public String getTotalIncome() {
            return totalIncome;
        }
    }
}
