package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 * 提现支付宝绑定
 */
public final class WithdrawAlipayBindApi implements c_2 {

    /** 支付宝账号 */
    private String account;
    /** 支付宝姓名 */
    private String name;

    /**
     * Returns this for chaining; account and name stay null until set.
     */
    public WithdrawAlipayBindApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public WithdrawAlipayBindApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String c() {
        return "withdraw/addAlipayAccount";
    }

}
