/*
 * Request data for a withdrawal, written only through setters. The amount travels as a String, not
 * a number, so it keeps whatever text the caller passes. accountId and accountType default to 0
 * and the strings to null when not set.
 */
package com.hjq.demo.model.params;

/**
 * 提现
 */
public class RecordParams {
    private String userId;
    private String phone;
    private String cash;
    private int accountId;
    private int accountType;
    private String name;
    private String payName;
    private String payCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }
}
