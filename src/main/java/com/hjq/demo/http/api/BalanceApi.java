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

    public static final class Bean {

        /** 可提现余额（元） */
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
