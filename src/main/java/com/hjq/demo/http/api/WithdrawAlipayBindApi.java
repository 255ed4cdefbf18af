/*
 * Binds an Alipay account for withdrawals. Chained setters store the account and the name, both
 * Strings with no checks, and getApi gives the path they are sent to.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 提现支付宝绑定
 */
public final class WithdrawAlipayBindApi implements IRequestApi {

    /** 支付宝账号 */
    private String account;
    /** 支付宝姓名 */
    private String name;

    public WithdrawAlipayBindApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public WithdrawAlipayBindApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getApi() {
        return "withdraw/addAlipayAccount";
    }

}
