/*
 * Request data for binding a payout account, filled only through setters; any field left unset
 * keeps its default, null for the strings and 0 for type.
 */
package com.hjq.demo.model.params;

/**
 * 绑定收款账户
 */
public class AddPaymentParams {
    private String userId;
    private int type;
    private String payName;
    private String payCode;
    private String name;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setName(String name) {
        this.name = name;
    }
}
