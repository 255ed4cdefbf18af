/*
 * Starts a withdrawal. setAmount stores the amount as a String and setType stores the type as an
 * Integer, each returning this for chaining, and getApi gives the path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 发起提现
 */
public final class WithdrawAddApi implements IRequestApi {

    /** 提现金额 */
    private String amount;
    /** 提现类型 */
    private Integer type;

    public WithdrawAddApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public WithdrawAddApi setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "withdraw/addWithdrawV2";
    }

}
