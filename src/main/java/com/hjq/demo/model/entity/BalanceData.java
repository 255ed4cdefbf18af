package com.hjq.demo.model.entity;

/**
 * 余额: balance, today's income and the total withdrawn, as money text ("12.50")
 */
public class BalanceData {
    private String balance;
    private String income;
    private String totalCash;

    public String getBalance() {
        return balance;
    }

    public String getIncome() {
        return income;
    }

    public String getTotalCash() {
        return totalCash;
    }
}
